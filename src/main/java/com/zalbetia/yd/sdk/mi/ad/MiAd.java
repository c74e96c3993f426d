/*
 * Front end for Xiaomi ad mediation. initApplication starts the SDK with the configured ad app id
 * and the app's name. init stores the activity and initializes six ad singletons, and those must
 * run before any show call. Most show methods forward straight to one singleton. The native banner
 * and native interstitial are the exception: they fall back to the plain MiBanner or
 * MiInterstitialAd when the native ad fails or does not render. Their last listener and scene id
 * are kept in fields, so the main-thread handler can repeat that show when it gets the matching
 * message code, and the hide methods cancel pending messages of that code.
 */
package com.zalbetia.yd.sdk.mi.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zalbetia.yd.sdk.api.BannerLister;
import com.zalbetia.yd.sdk.api.FullScreenLister;
import com.zalbetia.yd.sdk.api.InterstitialLister;
import com.zalbetia.yd.sdk.api.RewardLister;
import com.zalbetia.yd.sdk.mi.AdConfig;
import com.zalbetia.yd.sdk.mi.utils.IdentifierGetter;
import com.zalbetia.yd.sdk.mi.utils.LogUtils;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

public class MiAd {
    /**
     * Built eagerly when the class loads, so getInstance never returns null.
     */
    private static MiAd miAd = new MiAd();
    private Activity activity;
    private BannerLister bannerLister;
    private InterstitialLister interstitialLister;
    /**
     * The scene ids and listeners are overwritten on each native show, and the handler reuses them
     * to repeat only the most recent request.
     */
    private String bannerSceneId;
    private String interstitialSceneId;
    /**
     * Message codes for mHandler. hideBanner and hideInterstitial each remove only their own code.
     */
    private static final int BANNER_CLOSE_MESSAGE = 1;
    private static final int INTERSTITIAL_CLOSE_MESSAGE = 2;


    public static MiAd getInstance() {
        return miAd;
    }

    /**
     * 初始化小米广告
     */
    public void initApplication(Context context) {
        // The app name comes from a string resource looked up by name. Debug and staging are both
        // off.
        MiMoNewSdk.init(context,
                AdConfig.miAdAppId,
                context.getString(IdentifierGetter.getStringIdentifier(context, "app_name")), new MIMOAdSdkConfig.Builder()
                        .setDebug(false)
                        .setStaging(false)
                        .build(),
                new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        LogUtils.d("小米广告初始化成功");
                    }

                    @Override
                    public void onFailed(int code) {
                        LogUtils.d("小米广告初始化失败");
                    }
                });
    }

    public void init(Activity activity) {
        // The activity is kept here for later use, and every ad type receives the same activity.
        // MiBanner, MiInterstitialAd and MiFullScreenAd start loading their first ad inside their
        // own init.
        this.activity = activity;
        MiRewardVideo.getInstance().init(activity);
        MiBanner.getInstance().init(activity);
        MiInterstitialAd.getInstance().init(activity);
        MiFullScreenAd.getInstance().init(activity);
        MiNativeBanner.getInstance().init(activity);
        MiNativeInterstitial.getInstance().init(activity);
    }


    public static void showBanner(BannerLister bannerLister, String sceneId) {
        MiBanner.getInstance().showBanner(bannerLister, sceneId);
    }

    public void showNativeBanner(final BannerLister bannerLister, final String sceneId) {
        this.bannerLister = bannerLister;
        bannerSceneId = sceneId;
        // Only onError and onAdRenderFailed do anything. Both fall back to the plain banner with
        // the same listener and scene. The other callbacks are empty.
        MiNativeBanner.getInstance().show(bannerLister, new MiBannerLister() {
            @Override
            public void onError() {
                LogUtils.d("原生banner展示失败,调用普通banner");
                // MiBanner.showBanner only logs and returns if no plain banner has loaded yet, so
                // the fallback may show nothing.
                MiBanner.getInstance().showBanner(bannerLister, sceneId);
            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdRenderFailed() {
                MiBanner.getInstance().showBanner(bannerLister, sceneId);
            }
        });
    }

    public static void showInterstitialAd(InterstitialLister interstitialLister, String sceneId) {
        MiInterstitialAd.getInstance().show(interstitialLister, sceneId);
    }

    public void showNativeInterstitialAd(final InterstitialLister interstitialLister, final String sceneId) {
        this.interstitialLister = interstitialLister;
        interstitialSceneId = sceneId;
        MiNativeInterstitial.getInstance().show(interstitialLister, new MiInterstitialLister() {
            @Override
            public void onError() {
                // The fallback goes through MiInterstitialAd.show. If nothing is loaded there,
                // that call reports closeInterstitial to this listener.
                MiInterstitialAd.getInstance().show(interstitialLister, sceneId);
            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdRenderFailed() {
                MiInterstitialAd.getInstance().show(interstitialLister, sceneId);
            }
        });
    }

    public static void showFullScreenAd(FullScreenLister fullScreenLister, String sceneId) {
        MiFullScreenAd.getInstance().show(fullScreenLister, sceneId);
    }

    public static void showRewardAd(RewardLister rewardLister, String sceneId) {
        MiRewardVideo.getInstance().show(rewardLister, sceneId);
    }

    public void hideBanner() {
        // Both banner kinds are destroyed. MiBanner.destroyBanner also starts loading a
        // replacement, and removing BANNER_CLOSE_MESSAGE stops a queued re-show from bringing the
        // banner back.
        MiNativeBanner.getInstance().destroy();
        MiBanner.getInstance().destroyBanner();
        mHandler.removeMessages(BANNER_CLOSE_MESSAGE);
    }

    public void hideInterstitial() {
        // MiInterstitialAd.destroy releases the current ad without starting a new load, unlike the
        // banner path.
        MiInterstitialAd.getInstance().destroy();
        MiNativeInterstitial.getInstance().destroy();
        mHandler.removeMessages(INTERSTITIAL_CLOSE_MESSAGE);
    }

    /**
     * The handler is bound to the main looper, so both re-show calls run on the UI thread whatever
     * thread sends the message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case BANNER_CLOSE_MESSAGE:
                    showNativeBanner(bannerLister, bannerSceneId);
                    break;
                case INTERSTITIAL_CLOSE_MESSAGE:
                    showNativeInterstitialAd(interstitialLister, interstitialSceneId);
                    break;
            }

            // Every message is reported as handled, including codes that match neither case.
            return true;
        }
    });
}
