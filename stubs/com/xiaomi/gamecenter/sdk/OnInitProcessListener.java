package com.xiaomi.gamecenter.sdk;

import java.util.List;

/** Stand-in for the sign-in service's init callbacks. */
public interface OnInitProcessListener {
    void finishInitProcess(List<String> loginMethod, int gameConfig);

    void onMiSplashEnd();
}
