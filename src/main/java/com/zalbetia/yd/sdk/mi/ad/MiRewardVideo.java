/*
 * Loads and plays a Xiaomi mediation rewarded video over the Activity passed to init(), forwarding
 * its playback events to a RewardLister. init() creates the MMAdRewardVideo and calls load(). The
 * load callback stores the ready ad in mmRewardVideoAd, which show() plays. Closing the video
 * clears it and starts the next load, so loads and shows alternate. A show() with no ready ad
 * reports onRewardLoadError instead of playing.
 */
package com.zalbetia.yd.sdk.mi.ad;

import android.app.Activity;
import android.content.Context;

import com.zalbetia.yd.sdk.api.RewardLister;
import com.zalbetia.yd.sdk.mi.AdConfig;
import com.zalbetia.yd.sdk.mi.utils.LogUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

/**
 * 小米激励视频广告
 */
public class MiRewardVideo {

    /**
     * One shared instance holds the Activity, the loader and the ready ad for all callers.
     */
    private static MiRewardVideo miRewardVideo = new MiRewardVideo();
    private Activity mActivity;
    private Context context;
    private MMAdRewardVideo mAdRewardVideo;
    private MMRewardVideoAd mmRewardVideoAd;


    public static MiRewardVideo getInstance() {
        return miRewardVideo;
    }

    public void init(Activity activity) {
        mActivity = activity;
        context = activity.getApplicationContext();
        // Each init() replaces the loader and starts a fresh load.
        mAdRewardVideo = new MMAdRewardVideo(context, AdConfig.miRewardVideoId);
        mAdRewardVideo.onCreate();

        load();
    }


    public void load() {
        // Before init() both are null, so the call only logs and returns.
        if (mAdRewardVideo == null || mActivity == null) {
            LogUtils.d("请先初始化激励视频");
            return;
        }
        MMAdConfig mMAdConfig = new MMAdConfig();
        // Requests full-screen portrait 1080x1920 creatives and a reward of 5 units named by
        // rewardName.
        mMAdConfig.supportDeeplink = true;
        mMAdConfig.imageHeight = 1920;
        mMAdConfig.imageWidth = 1080;
        mMAdConfig.viewWidth = 1080;
        mMAdConfig.viewHeight = 1920;
        mMAdConfig.rewardCount = 5;
        mMAdConfig.rewardName = "金币";
        // The SDK launches the video from this Activity.
        mMAdConfig.setRewardVideoActivity(mActivity);
        mAdRewardVideo.load(mMAdConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                // A null ad is only logged, and any ad stored earlier stays ready.
                if (null != mmRewardVideoAd) {
                    MiRewardVideo.this.mmRewardVideoAd = mmRewardVideoAd;
                } else {
                    LogUtils.d("激励视频加载失败");
                }
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                LogUtils.d("激励视频加载失败" + mmAdError.toString());
            }
        });
    }


    public void show(final RewardLister rewardLister, String sceneId) {
        // Unlike the banner, a missing ad is reported through rewardLister, so rewardLister must
        // not be null here.
        if (null == mmRewardVideoAd || mActivity == null) {
            LogUtils.d("请先加载激励视频广告");
            rewardLister.onRewardLoadError();
            return;
        }
        // A new listener is set on every show(), so events go to the rewardLister of the latest
        // call.
        mmRewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                LogUtils.d("激励视频展示成功");
                rewardLister.onRewardShow();
            }

            @Override
            public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                rewardLister.onRewardClick();
            }

            @Override
            public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                rewardLister.OnRewardFail();
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                    // 视频播放完成
                rewardLister.onRewardComplete();
            }

            @Override
            public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {

            }

            @Override
            public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                rewardLister.OnRewardClose();
                // The played ad is used up. Starts the next load as soon as the video closes, so a
                // later show() can find a ready ad.
                MiRewardVideo.this.mmRewardVideoAd = null;
                load();
            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                rewardLister.onSkippedVideo();
            }
        });

        // Playback and every callback above follow asynchronously after this call.
        mmRewardVideoAd.showAd(mActivity);
    }
}
