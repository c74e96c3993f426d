package com.xiaomi.ad.mediation.template;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

import java.util.Collections;
import java.util.List;

/** Stand-in template (native) ad loader: one ad for its id, or a load error when the id is empty. */
public class MMAdTemplate {
    private final String adId;

    public MMAdTemplate(Context context, String adId) {
        this.adId = adId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, TemplateAdListener listener) {
        if (TextUtils.isEmpty(adId)) {
            listener.onTemplateAdLoadError(StandInAd.noAdId());
            return;
        }
        // This stub answers before load returns, while the real service answers only after
        // fetching from its server.
        listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(adId, config.templateContainer)));
    }

    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> ads);

        void onTemplateAdLoadError(MMAdError error);
    }
}
