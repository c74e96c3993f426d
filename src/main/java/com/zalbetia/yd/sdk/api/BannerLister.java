/*
 * Callbacks reporting when a banner ad is shown and closed.
 */
package com.zalbetia.yd.sdk.api;

public interface BannerLister {
    //显示banner广告
    void showBanner();
    //关闭banner广告
    void closeBanner();
}
