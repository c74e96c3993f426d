package com.zalbetia.yd.sdk.mi;

import android.app.Application;

import com.zalbetia.yd.sdk.mi.account.MiAccount;
import com.zalbetia.yd.sdk.mi.ad.MiAd;

/**
 * Reads the ids, then starts the sign-in service (whose splash end SplashActivity waits for) and
 * the ad service, once per process.
 */
public class MiApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AdConfig.initConfig(this);
        MiAccount.initApplication(this);
        MiAd.getInstance().initApplication(this);
    }
}
