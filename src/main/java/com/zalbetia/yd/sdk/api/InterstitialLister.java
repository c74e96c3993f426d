package com.zalbetia.yd.sdk.api;

/**
 * Callbacks YdActivity uses to track whether an interstitial is currently shown.
 */
public interface InterstitialLister {
    //显示插屏广告
    void showInterstitial();
    //关闭插屏广告
    void closeInterstitial();
}
