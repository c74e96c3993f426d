/*
 * Callbacks that report whether account sign-in succeeded or failed.
 */
package com.zalbetia.yd.sdk.api;

public interface LoginListener {
    //登录成功
    void loginSuccess();
    //登录失败
    void loginFailed();
}
