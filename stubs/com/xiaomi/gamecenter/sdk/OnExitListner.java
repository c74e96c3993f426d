package com.xiaomi.gamecenter.sdk;

/** Stand-in for the sign-in service's exit callback. */
public interface OnExitListner {
    void onExit(int code);
}
