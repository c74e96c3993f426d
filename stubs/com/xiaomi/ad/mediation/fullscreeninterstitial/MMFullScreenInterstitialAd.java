package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.StandInAd;

/**
 * Stand-in full-screen ad: covers the activity with its id, reports shown, and after
 * StandInAd.PLAY_MS reports its video complete and closes by itself.
 */
public class MMFullScreenInterstitialAd {
    private final String adId;
    private View view;
    private FullScreenInterstitialAdInteractionListener listener;

    MMFullScreenInterstitialAd(String adId) {
        this.adId = adId;
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        view = StandInAd.show((ViewGroup) activity.findViewById(android.R.id.content), adId);
        listener.onAdShown(this);
        StandInAd.later(() -> {
            listener.onAdVideoComplete(this);
            StandInAd.remove(view);
            listener.onAdClosed(this);
        });
    }

    public void onDestroy() {
        StandInAd.remove(view);
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String reason);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);
    }
}
