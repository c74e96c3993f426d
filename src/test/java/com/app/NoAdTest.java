package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zalbetia.yd.sdk.mi.AdConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NoAdTest extends GameTest {

    @Test
    public void rewardWithoutLoadedAdShowsFailureAndSendsNothing() {
        AdConfig.miRewardVideoId = "";
        YdActivity game = startGame();
        game.callJava("ShowRewarVideoAd", "1");
        idle(4000);
        assertEquals("激励视频广告播放失败!", ShadowToast.getTextOfLatestToast());
        assertEquals("", unity());
        assertFalse(game.m_bShowVideoAd);
    }
}
