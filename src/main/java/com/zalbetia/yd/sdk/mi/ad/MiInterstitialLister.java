package com.zalbetia.yd.sdk.mi.ad;

/**
 * What MiNativeInterstitial reports to MiAd, so that MiAd can fall back to the standard interstitial.
 */
public interface MiInterstitialLister {
    void onError();

    void onAdShow();

    void onAdClose();

    void onAdLoaded();

    void onAdRenderFailed();
}
