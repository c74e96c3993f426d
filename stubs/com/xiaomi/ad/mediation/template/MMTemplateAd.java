package com.xiaomi.ad.mediation.template;

import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

/** Stand-in template ad: shows its id in the container and reports dismissed when destroyed. */
public class MMTemplateAd {
    public boolean isClick;
    private final String adId;
    private final ViewGroup container;
    private View view;
    private TemplateAdInteractionListener listener;

    MMTemplateAd(String adId, ViewGroup container) {
        this.adId = adId;
        this.container = container;
    }

    public void showAd(TemplateAdInteractionListener listener) {
        this.listener = listener;
        view = StandInAd.show(container, adId);
        listener.onAdShow();
    }

    public void destroy() {
        StandInAd.remove(view);
        if (listener != null) {
            TemplateAdInteractionListener shown = listener;
            listener = null;
            shown.onAdDismissed();
        }
    }

    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onAdRenderFailed();

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onError(MMAdError error);
    }
}
