package com.zalbetia.yd.sdk.api;

import android.app.Activity;

import com.zalbetia.yd.sdk.mi.ad.MiAd;

/**
 * Ad entry points for the game activity; each call goes to MiAd.
 */
public class AdApi {

    public static void init(Activity activity) {
        MiAd.getInstance().init(activity);
    }

    public static void showBanner(Activity activity, BannerLister bannerLister, String sceneId) {
        MiAd.showBanner(bannerLister, sceneId);
    }

    public static void hideBanner(Activity activity) {
        MiAd.getInstance().hideBanner();
    }

    public static void showInterstitialAd(Activity activity, InterstitialLister interstitialLister, String sceneId) {
        MiAd.showInterstitialAd(interstitialLister, sceneId);
    }

    public static void showRewardAd(Activity activity, RewardLister rewardLister, String sceneId) {
        MiAd.showRewardAd(rewardLister, sceneId);
    }

    public static void showFullVideo(Activity activity, FullScreenLister fullScreenLister, String sceneId) {
        MiAd.showFullScreenAd(fullScreenLister, sceneId);
    }

    /**
     * MiAd has no lifecycle methods, so there is nothing to pass on.
     */
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
