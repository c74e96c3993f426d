/*
 * Drives YdActivity.callJava as the Unity game would. Each ad is found by the text "AD <id>" it
 * puts on screen and by the activity's flags. The reward ad is also closed early by reaching its
 * listener through reflection.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Vibrator;

import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.zalbetia.yd.sdk.mi.ad.MiRewardVideo;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;

public class GameCommandTest extends GameTest {

    /**
     * Counts matches across all windows, so a second copy of an ad would show up as 2.
     */
    private static int shown(String text) {
        return Collections.frequency(AppStart.screen(), text);
    }

    @Test
    public void bannerShowsOnceAndHides() {
        YdActivity game = startGame();
        game.callJava("ShowBanner", "1");
        // A second ShowBanner while a banner is already up must not add another banner.
        game.callJava("ShowBanner", "1");
        assertEquals(1, shown("AD banner-0001"));
        assertTrue(game.m_bShowBannerAd);
        game.callJava("HideBanner", "");
        assertEquals(0, shown("AD banner-0001"));
        assertFalse(game.m_bShowBannerAd);
    }

    @Test
    public void noBannerOrInterstitialWhileVideoPlays() {
        YdActivity game = startGame();
        // While the reward video plays, both the banner and the interstitial request are refused.
        game.callJava("ShowRewarVideoAd", "1");
        game.callJava("ShowBanner", "1");
        game.callJava("ShowInsert", "1");
        assertEquals(0, shown("AD banner-0001") + shown("AD interstitial-0001"));
    }

    @Test
    public void interstitialShowsOnce() {
        YdActivity game = startGame();
        game.callJava("ShowInsert", "1");
        game.callJava("ShowInsert", "1");
        assertEquals(1, shown("AD interstitial-0001"));
        assertTrue(game.m_bShowInsertAd);
    }

    @Test
    public void rewardVideoGrantsTheReward() {
        YdActivity game = startGame();
        game.callJava("ShowRewarVideoAd", "1");
        assertTrue(game.m_bShowVideoAd);
        // Four seconds of main-looper time let the video play to its end, after which the reward
        // result goes to Unity.
        idle(4000);
        assertEquals("UnitySendMessage AdManager.HandleShowReawrdResult(\"1\")", unity().trim());
        assertFalse(game.m_bShowVideoAd);
    }

    @Test
    public void rewardVideoClosedEarlyLetsOtherAdsShow() {
        YdActivity game = startGame();
        game.callJava("ShowRewarVideoAd", "1");
        // The private fields are read through reflection to reach the listener the ad service
        // would call.
        MMRewardVideoAd ad = ReflectionHelpers.getField(MiRewardVideo.getInstance(), "mmRewardVideoAd");
        // the player closes the video before it completes, as the ad service reports it
        ReflectionHelpers.<MMRewardVideoAd.RewardVideoAdInteractionListener>getField(ad, "listener").onAdClosed(ad);
        assertFalse(game.m_bShowVideoAd);
        game.callJava("ShowInsert", "1");
        assertEquals(1, shown("AD interstitial-0001"));
    }

    @Test
    public void bannerOfAnEarlierGameGoesWhenTheGameStartsAgain() {
        startGame().callJava("ShowBanner", "1");
        // A second game instance is started; the first game's banner must not stay on screen next
        // to the new one.
        startGame().callJava("ShowBanner", "1");
        assertEquals(1, shown("AD banner-0001"));
    }

    @Test
    public void fullScreenPlaysOneAtATimeAndFinishes() {
        YdActivity game = startGame();
        game.callJava("ShowFullScreen", "1");
        // A request while the full-screen ad is still playing is ignored.
        game.callJava("ShowFullScreen", "1");
        assertEquals(1, shown("AD fullscreen-0001"));
        idle(4000);
        assertEquals("UnitySendMessage AdManager.HandleFullScreenFinish(\"\")", unity().trim());
        // Once the ad has finished, its view is gone and the game is told through
        // HandleFullScreenFinish.
        assertEquals(0, shown("AD fullscreen-0001"));
    }

    @Test
    public void vibrateTakesMillisecondsAndUnknownCommandsDoNothing() {
        YdActivity game = startGame();
        List<String> before = AppStart.screen();
        // "ShowReward" is not the reward command (that one is ShowRewarVideoAd), so the screen and
        // the Unity output stay unchanged.
        game.callJava("ShowReward", "1");
        idle(4000);
        assertEquals(before, AppStart.screen());
        assertEquals("", unity());
        game.callJava("iphoneVibrate", "300");
        // The parameter is taken as milliseconds of vibration.
        assertEquals(300, shadowOf(game.getSystemService(Vibrator.class)).getMilliseconds());
    }
}
