package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

/**
 * Stand-in reward video: covers the activity with its id, reports shown, and after
 * StandInAd.PLAY_MS reports the video complete, grants the reward and closes by itself.
 */
public class MMRewardVideoAd {
    private final String adId;
    private final MMAdReward reward;
    private View view;
    private RewardVideoAdInteractionListener listener;

    MMRewardVideoAd(String adId, MMAdReward reward) {
        this.adId = adId;
        this.reward = reward;
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        view = StandInAd.show((ViewGroup) activity.findViewById(android.R.id.content), adId);
        listener.onAdShown(this);
        StandInAd.later(() -> {
            listener.onAdVideoComplete(this);
            listener.onAdReward(this, reward);
            StandInAd.remove(view);
            listener.onAdClosed(this);
        });
    }

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);
    }
}
