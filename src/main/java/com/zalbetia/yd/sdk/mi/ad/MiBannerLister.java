package com.zalbetia.yd.sdk.mi.ad;

/**
 * What MiNativeBanner reports to MiAd, so that MiAd can fall back to the standard banner.
 */
public interface MiBannerLister {
    void onError();

    void onAdShow();

    void onAdClose();

    void onAdLoaded();

    void onAdRenderFailed();
}
