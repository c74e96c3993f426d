/*
 * Keeps one image interstitial preloaded and shows it on request, passing outcomes to an
 * InterstitialLister. It uses the same full-screen interstitial SDK classes as the full-screen
 * video, but with the interstitial id. init creates the loader and starts the first load, and the
 * shared load listener stores each loaded ad. show attaches an interaction listener and displays
 * the ad. When the ad appears, the field is cleared and the next load starts. A missing ad, a
 * render failure and a normal close all reach the caller as closeInterstitial.
 */
package com.zalbetia.yd.sdk.mi.ad;

import android.app.Activity;
import android.content.Context;

import com.zalbetia.yd.sdk.api.InterstitialLister;
import com.zalbetia.yd.sdk.mi.AdConfig;
import com.zalbetia.yd.sdk.mi.utils.LogUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class MiInterstitialAd {
    private static MiInterstitialAd miInterstitial = new MiInterstitialAd();
    private Activity mActivity;
    private Context context;
    /**
     * The loader, built once per init, is reused by every load() call.
     */
    private MMAdFullScreenInterstitial mVerInterstitialAd;
    /**
     * Holds the ad that is ready to show. It is null before the first successful load and after a
     * show or destroy.
     */
    private MMFullScreenInterstitialAd mmFullScreenInterstitialAd;

    public static MiInterstitialAd getInstance() {
        return miInterstitial;
    }


    /**
     * 初始化插屏
     */
    public void init(Activity activity) {
        mActivity = activity;
        context = activity.getApplicationContext();

        // The application context goes to the loader. The activity reaches the SDK only through
        // setInsertActivity.
        mVerInterstitialAd = new MMAdFullScreenInterstitial(context, AdConfig.miInterstitialId);
        mVerInterstitialAd.onCreate();
        load();
    }

    /**
     * 加载插屏
     */
    public void load() {
        // Before init, load only logs. This also keeps the null loader from being used.
        if (mActivity == null) {
            LogUtils.d("请先初始化图片插屏");
            return;
        }

        // 对要请求的广告做配置，指定宽、高和上下文
        MMAdConfig build = new MMAdConfig();
        build.supportDeeplink = true;
        // The request asks for a fixed portrait 1080x1920 image and view.
        build.imageHeight = 1920;
        build.imageWidth = 1080;
        build.viewWidth = 1080;
        build.viewHeight = 1920;
        build.setInsertActivity(mActivity);//设置插屏广告上下文
        // The listener is a field, built with the eager singleton, and is shared by every load.
        mVerInterstitialAd.load(build, mFullScreenInterstitialAdListener);
    }

    /**
     * 图片插屏广告监听者
     */
    private MMAdFullScreenInterstitial.FullScreenInterstitialAdListener mFullScreenInterstitialAdListener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {

        @Override
        public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
            // A null ad counts as a failure. The field keeps whatever it held before.
            if (mmFullScreenInterstitialAd == null) {
                LogUtils.d("图片插屏加载失败");
            } else {
                LogUtils.d("图片插屏加载成功");
                MiInterstitialAd.this.mmFullScreenInterstitialAd = mmFullScreenInterstitialAd;
            }
        }

        @Override
        public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
            // Errors are only logged and no retry is scheduled. The next load comes from init or
            // from a shown ad.
            LogUtils.d("图片插屏加载失败");
        }
    };

    /**
     * 展示插屏
     */
    public void show(final InterstitialLister interstitialLister, String sceneId) {
        // A missing ad or activity reports closeInterstitial when the listener is non-null. A null
        // listener gets nothing and nothing is shown.
        if (null == mmFullScreenInterstitialAd || mActivity == null || interstitialLister == null) {
            LogUtils.d("请先加载图片插屏");
            if (interstitialLister != null) {
                interstitialLister.closeInterstitial();
            }
            return;
        }
        //图片插屏广告

        mmFullScreenInterstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdShown(MMFullScreenInterstitialAd ad) {
                // The shown ad is used up. Starts the next load as soon as it appears, so a later
                // show has one ready.
                mmFullScreenInterstitialAd = null;
                load();
                // The caller is told only after the reload has started, so callbacks it triggers
                // cannot run before the slot is emptied.
                interstitialLister.showInterstitial();
            }

            @Override
            public void onAdClicked(MMFullScreenInterstitialAd ad) {

            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String reason) {
                // A render failure reports closeInterstitial, the same call as a normal close, so
                // the caller cannot tell the two apart. The failed ad stays in the field.
                interstitialLister.closeInterstitial();
            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd ad) {
                // Closing only notifies the caller. The next ad was already requested when this
                // one appeared.
                interstitialLister.closeInterstitial();
            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {

            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {

            }
        });


        //展示
        mmFullScreenInterstitialAd.showAd(mActivity);
    }

    /**
     * 生命周期方法
     */
    public void destroy() {
        // Releases the current ad and clears the field so it is not shown again.
        if (mmFullScreenInterstitialAd != null) {
            // No new load starts here, unlike MiBanner.destroyBanner. The loader stays in place,
            // so load() can still be called.
            mmFullScreenInterstitialAd.onDestroy();
            mmFullScreenInterstitialAd = null;
        }
    }
}
