package com.zalbetia.yd.sdk.api;

import android.app.Activity;

import com.zalbetia.yd.sdk.mi.account.MiAccount;

/**
 * Account entry points for the game activity; each call goes to MiAccount.
 */
public class AccountApi {

    public static void init(Activity activity) {
        MiAccount.init(activity);
    }

    public static void login(Activity activity, LoginListener loginListener) {
        MiAccount.login(activity, loginListener);
    }
}
