package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.ArrayList;

/**
 * Stand-in for the game center sign-in service (no server here). Init keeps the app info and
 * reports the end of its splash on the main looper; a login is answered there too, and a second
 * login before that answer is refused with -18006 as the service does.
 */
public class MiCommplatform {
    private static final String TAG = "MiCommplatform";
    private static final int LOGIN_SUCCESS = 0;
    private static final int LOGIN_EXECUTING = -18006;
    private static final int LOGIN_FAILED = -1;
    private static final int EXIT_CHOSEN = 10001;

    private static MiCommplatform instance;
    private final MiAppInfo appInfo;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loginPending;

    private MiCommplatform(MiAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public static void Init(Context context, MiAppInfo appInfo, final OnInitProcessListener listener) {
        instance = new MiCommplatform(appInfo);
        instance.handler.post(() -> {
            listener.onMiSplashEnd();
            listener.finishInitProcess(new ArrayList<>(), 0);
        });
    }

    /** Before Init there is an instance without app info, on which every login fails. */
    public static MiCommplatform getInstance() {
        if (instance == null) {
            instance = new MiCommplatform(null);
        }
        return instance;
    }

    public void requestPermission(Activity activity) {
        Log.i(TAG, "requestPermission");
    }

    public void onUserAgreed(Activity activity) {
        Log.i(TAG, "onUserAgreed");
    }

    public void miLogin(Activity activity, final OnLoginProcessListener listener) {
        if (appInfo == null || TextUtils.isEmpty(appInfo.getAppId())) {
            Log.i(TAG, "miLogin: no app id");
            listener.finishLoginProcess(LOGIN_FAILED, null);
            return;
        }
        if (loginPending) {
            Log.i(TAG, "miLogin: executing");
            listener.finishLoginProcess(LOGIN_EXECUTING, null);
            return;
        }
        loginPending = true;
        handler.post(() -> {
            loginPending = false;
            Log.i(TAG, "miLogin: success");
            listener.finishLoginProcess(LOGIN_SUCCESS, new MiAccountInfo());
        });
    }

    public void miAppExit(Activity activity, final OnExitListner listener) {
        handler.post(() -> listener.onExit(EXIT_CHOSEN));
    }
}
