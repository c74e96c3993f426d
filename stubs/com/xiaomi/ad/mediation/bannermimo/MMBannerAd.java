package com.xiaomi.ad.mediation.bannermimo;

import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.StandInAd;

/** Stand-in banner: shows its id in the container and reports dismissed when destroyed. */
public class MMBannerAd {
    private final String adId;
    private final ViewGroup container;
    private View view;
    private AdBannerActionListener listener;

    MMBannerAd(String adId, ViewGroup container) {
        this.adId = adId;
        this.container = container;
    }

    public void show(AdBannerActionListener listener) {
        this.listener = listener;
        view = StandInAd.show(container, adId);
        listener.onAdShow();
    }

    public void destroy() {
        StandInAd.remove(view);
        if (listener != null) {
            AdBannerActionListener shown = listener;
            listener = null;
            shown.onAdDismissed();
        }
    }

    public interface AdBannerActionListener {
        void onAdRenderFail(int code, String msg);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }
}
