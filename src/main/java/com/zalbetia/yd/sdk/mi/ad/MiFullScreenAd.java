/*
 * Keeps one full-screen video interstitial preloaded and shows it on request, passing its
 * lifecycle to a FullScreenLister. init creates the loader with the configured id and starts the
 * first load. The shared load listener stores each successfully loaded ad. show attaches an
 * interaction listener and shows the stored ad. When the ad appears, the field is cleared and the
 * next load starts, so at most one loaded ad is held at a time.
 */
package com.zalbetia.yd.sdk.mi.ad;

import android.app.Activity;
import android.content.Context;

import com.zalbetia.yd.sdk.api.FullScreenLister;
import com.zalbetia.yd.sdk.mi.AdConfig;
import com.zalbetia.yd.sdk.mi.utils.LogUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class MiFullScreenAd {
    private static MiFullScreenAd miFullScreenAd = new MiFullScreenAd();
    private Activity mActivity;
    private Context context;
    /**
     * The loader is created once per init and is reused by every load() call.
     */
    private MMAdFullScreenInterstitial mVerFullScreenInterstitialAd;
    /**
     * Holds the ad that is ready to show. It is null before the first load succeeds and again
     * after an ad is shown or onDestroy runs.
     */
    private MMFullScreenInterstitialAd mmFullScreenInterstitialAd;

    public static MiFullScreenAd getInstance() {
        return miFullScreenAd;
    }


    /**
     * 初始化全屏视频
     */
    public void init(Activity activity) {
        mActivity = activity;
        context = activity.getApplicationContext();

        // The loader uses the application context. The activity is passed only through the ad
        // config.
        mVerFullScreenInterstitialAd = new MMAdFullScreenInterstitial(context, AdConfig.miFullScreenId);
        mVerFullScreenInterstitialAd.onCreate();
        load();
    }

    public void load() {
        // Before init, load is a logged no-op. Without this guard, the loader below would still be
        // null.
        if (mActivity == null) {
            LogUtils.d("请先初始化全屏视频");
            return;
        }
        // 对要请求的广告做配置，指定宽、高和上下文
        MMAdConfig build = new MMAdConfig();
        build.supportDeeplink = true;
        // The request asks for a portrait 1080x1920 image and view.
        build.imageHeight = 1920;
        build.imageWidth = 1080;
        build.viewWidth = 1080;
        build.viewHeight = 1920;
        build.setInsertActivity(mActivity);//设置插屏广告上下文
        // The listener is a field initialized when the eager singleton is built, so it exists
        // before the first load.
        mVerFullScreenInterstitialAd.load(build, mFullScreenInterstitialAdListener);
    }

    /**
     * 视频插屏广告监听者
     */
    private MMAdFullScreenInterstitial.FullScreenInterstitialAdListener mFullScreenInterstitialAdListener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {

        @Override
        public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
            // A null ad counts as a failure and leaves the field unchanged.
            if (mmFullScreenInterstitialAd == null) {
                LogUtils.d("全屏视频加载失败");
            } else {
                LogUtils.d("全屏视频加载成功");
                MiFullScreenAd.this.mmFullScreenInterstitialAd = mmFullScreenInterstitialAd;
            }
        }

        @Override
        public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
            // Nothing is retried here. A new load starts only from init or after an ad has been
            // shown.
            LogUtils.d("全屏视频加载失败");
        }
    };

    /**
     * 展示视频插屏广告
     */
    public void show(final FullScreenLister fullScreenLister, String sceneId) {
        // A missing ad, activity or listener stops the show. OnFullScreenLoadError is called only
        // when the listener is non-null.
        if (null == mmFullScreenInterstitialAd || mActivity == null || fullScreenLister == null) {
            LogUtils.d("请先加载全屏视频");
            if (fullScreenLister != null) {
                fullScreenLister.OnFullScreenLoadError();
            }
            return;
        }
        //视频插屏广告

        mmFullScreenInterstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdShown(MMFullScreenInterstitialAd ad) {
                // The shown ad is used up. Reloading as soon as it is shown gets the next one ready,
                // and a successful load puts the new ad in the field.
                mmFullScreenInterstitialAd = null;
                load();
                fullScreenLister.OnFullScreenShow();
            }

            @Override
            public void onAdClicked(MMFullScreenInterstitialAd ad) {

            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String reason) {
                // A render failure does not clear the field, so the same ad object is kept for the
                // next show.
                fullScreenLister.OnFullScreenFail();
            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd ad) {
                // Closing only notifies the caller. The reload already started in onAdShown.
                fullScreenLister.OnFullScreenClose();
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
    public void onDestroy() {
        // Releases only the current ad, and clears the field so it is not shown again.
        if (mmFullScreenInterstitialAd != null) {
            // The loader is left alone, so a later load() can still run without another init.
            mmFullScreenInterstitialAd.onDestroy();
            mmFullScreenInterstitialAd = null;
        }
    }
}
