/*
 * Covers the paths where no ad has loaded. An empty ad id stops loading. A second game start with
 * cleared ids must play each ad left from the first start only once.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zalbetia.yd.sdk.mi.AdConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

public class NoAdTest extends GameTest {

    @Test
    public void rewardWithoutLoadedAdShowsFailureAndSendsNothing() {
        // With no reward ad loaded, the player sees a failure toast. Unity gets no reward, and the
        // video flag is cleared so other ads can show.
        AdConfig.miRewardVideoId = "";
        YdActivity game = startGame();
        game.callJava("ShowRewarVideoAd", "1");
        idle(4000);
        assertEquals("激励视频广告播放失败!", ShadowToast.getTextOfLatestToast());
        assertEquals("", unity());
        assertFalse(game.m_bShowVideoAd);
    }

    /** The game starts again and no new ads load: each ad left from the first start plays once. */
    @Test
    public void usedAdsAreNotShownAgainWhenNoNewOneLoads() {
        // The first start loads ads with the real ids. The ids are then cleared, so the second
        // start loads none of its own.
        startGame();
        AdConfig.miFullScreenId = AdConfig.miRewardVideoId = AdConfig.miInterstitialId = "";
        YdActivity game = startGame();
        for (String command : new String[] {"ShowFullScreen", "ShowRewarVideoAd", "ShowInsert"}) {
            game.callJava(command, "1");
            idle(4000);
            // Each command is sent twice with time to finish in between; only the first may play.
            game.callJava(command, "1");
            idle(4000);
        }
        List<String> unity = List.of(unity().trim().split("\n"));
        assertEquals(1, Collections.frequency(unity, "UnitySendMessage AdManager.HandleFullScreenFinish(\"\")"));
        assertEquals(1, Collections.frequency(unity, "UnitySendMessage AdManager.HandleShowReawrdResult(\"1\")"));
        // The second reward request finds no ad and ends with the failure toast.
        assertEquals("激励视频广告播放失败!", ShadowToast.getTextOfLatestToast());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ydgame");
        assertEquals(1, logs.stream().filter(l -> l.msg.equals("showInterstitial")).count());
        // The interstitial ends by closing, so the last ydgame log is closeInterstitial.
        assertEquals("closeInterstitial", logs.get(logs.size() - 1).msg);
    }
}
