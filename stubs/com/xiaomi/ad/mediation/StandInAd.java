package com.xiaomi.ad.mediation;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in helper for the ad service (no ad server here): the plain view every stand-in ad shows,
 * and the main-looper clock on which videos and splashes end by themselves.
 */
public final class StandInAd {
    /** How long a stand-in video or splash plays. */
    public static final long PLAY_MS = 3000;

    public static MMAdError noAdId() {
        return new MMAdError(-1, "empty ad id");
    }

    /** Puts a plain view with the ad's id into the parent. */
    public static View show(ViewGroup parent, String adId) {
        TextView view = new TextView(parent.getContext());
        view.setText("AD " + adId);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(0xFFFFD54F);
        view.setGravity(Gravity.CENTER);
        parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    public static void remove(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void later(Runnable end) {
        new Handler(Looper.getMainLooper()).postDelayed(end, PLAY_MS);
    }
}
