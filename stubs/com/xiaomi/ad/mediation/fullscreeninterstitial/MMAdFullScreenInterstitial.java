package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

/** Stand-in full-screen interstitial loader: an ad for its id, or a load error when the id is empty. */
public class MMAdFullScreenInterstitial {
    private final String adId;

    public MMAdFullScreenInterstitial(Context context, String adId) {
        this.adId = adId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        if (TextUtils.isEmpty(adId)) {
            listener.onFullScreenInterstitialAdLoadError(StandInAd.noAdId());
            return;
        }
        // This stub answers before load returns, while the real service answers only after
        // fetching from its server.
        listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd(adId));
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }
}
