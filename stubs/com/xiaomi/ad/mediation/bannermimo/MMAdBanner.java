package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

import java.util.Collections;
import java.util.List;

/** Stand-in banner loader: one banner for its ad id, or a load error when the id is empty. */
public class MMAdBanner {
    private final String adId;

    public MMAdBanner(Context context, String adId) {
        this.adId = adId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        if (TextUtils.isEmpty(adId)) {
            listener.onBannerAdLoadError(StandInAd.noAdId());
            return;
        }
        // This stub answers before load returns, while the real service answers only after
        // fetching from its server.
        listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(adId, config.bannerContainer)));
    }

    public interface BannerAdListener {
        void onBannerAdLoadError(MMAdError error);

        void onBannerAdLoaded(List<MMBannerAd> ads);
    }
}
