package com.xiaomi.ad.mediation.splash;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

/**
 * Stand-in splash ad: shows its id in the splash container and is dismissed by itself after
 * StandInAd.PLAY_MS; an empty id reports an error instead.
 */
public class MMAdSplash {
    private final String adId;

    public MMAdSplash(Context context, String adId) {
        this.adId = adId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, final SplashAdInteractionListener listener) {
        if (TextUtils.isEmpty(adId)) {
            listener.onError(StandInAd.noAdId());
            return;
        }
        final View view = StandInAd.show(config.splashContainer, adId);
        listener.onAdShow();
        StandInAd.later(() -> {
            StandInAd.remove(view);
            listener.onAdDismissed();
        });
    }

    public interface SplashAdInteractionListener {
        void onAdShow();

        void onAdDismissed();

        void onError(MMAdError error);
    }
}
