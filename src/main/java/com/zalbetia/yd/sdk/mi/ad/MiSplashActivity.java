/*
 * Builds a bare FrameLayout as the whole screen, gives it to MMAdSplash as the splash container
 * and starts the load. The listener's dismiss and error callbacks both call enterGame, so the game
 * opens on either path.
 */
package com.zalbetia.yd.sdk.mi.ad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.app.YdActivity;
import com.zalbetia.yd.sdk.mi.AdConfig;
import com.zalbetia.yd.sdk.mi.utils.LogUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splash.MMAdSplash;

/**
 * 小米开屏广告: shows the splash ad for AdConfig.miSplashId, then opens the game and finishes.
 * A splash ad that fails to load goes straight to the game.
 */
public class MiSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);

        MMAdSplash mAdSplash = new MMAdSplash(this, AdConfig.miSplashId);
        // The ad object's onCreate runs before load, matching this activity's own creation.
        mAdSplash.onCreate();
        MMAdConfig mMAdConfig = new MMAdConfig();
        mMAdConfig.setSplashContainer(container);
        mAdSplash.load(mMAdConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdShow() {
                // Showing the ad only logs; nothing moves on until the ad is dismissed or fails.
                LogUtils.d("开屏广告展示");
            }

            @Override
            public void onAdDismissed() {
                LogUtils.d("开屏广告关闭");
                enterGame();
            }

            @Override
            public void onError(MMAdError mmAdError) {
                LogUtils.d("开屏广告加载失败, error=" + mmAdError);
                // A failed load goes to the game as well, so an empty or bad splash id never
                // leaves the player on a blank screen.
                enterGame();
            }
        });
    }

    private void enterGame() {
        startActivity(new Intent(this, YdActivity.class));
        // Finishing keeps Back in the game from returning to the splash screen.
        finish();
    }
}
