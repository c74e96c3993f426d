/*
 * Checks the start-up path: launcher, splash ad, then the game. It also checks the privacy
 * dialog's two answers, sign-in and exit through MiAccount, and how AdConfig reads its ids. The
 * next helper plays the Android part, taking the intent each finishing activity started.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Process;

import com.zalbetia.yd.sdk.api.ExitListner;
import com.zalbetia.yd.sdk.api.LoginListener;
import com.zalbetia.yd.sdk.api.SplashActivity;
import com.zalbetia.yd.sdk.mi.AdConfig;
import com.zalbetia.yd.sdk.mi.account.MiAccount;
import com.zalbetia.yd.sdk.mi.ad.MiSplashActivity;
import com.zalbetia.yd.sdk.mi.utils.IdentifierGetter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

public class LaunchTest extends GameTest {

    /** The activity that {@code from} started as it finished, started the way Android would. */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        // The intent is read from the finishing activity itself, so an intent started by any other
        // activity is not picked up here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(from.isFinishing());
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The helper asserts that the activity is finishing and that the intent targets the
        // expected class before building that class with the same intent.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void launcherShowsSplashAdThenGame() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds of main-looper time are enough for SplashActivity to hand over to the
        // splash ad.
        idle(3000);
        Activity ad = next(splash, MiSplashActivity.class);
        assertTrue(AppStart.screen().contains("AD splash-0001"));
        // Another three seconds let the splash ad end and dismiss, which opens the game.
        idle(3000);
        next(ad, YdActivity.class);
    }

    @Test
    public void splashAdThatFailsGoesStraightToGame() {
        // With an empty splash id the load fails. The error callback then starts the game during
        // setup, so no idling is needed.
        AdConfig.miSplashId = "";
        Activity ad = Robolectric.buildActivity(MiSplashActivity.class).setup().get();
        next(ad, YdActivity.class);
    }

    @Test
    public void agreeIsRememberedAndLogsIn() {
        YdActivity game = startGame();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(IdentifierGetter.getIDIndentifier(game, "btn_agree")).performClick();
        idle(100);
        assertFalse(dialog.isShowing());
        // Agreeing is stored under the shared-preferences name and key userAgreementResult.
        assertTrue(game.getSharedPreferences("userAgreementResult", Context.MODE_PRIVATE).getBoolean("userAgreementResult", false));
        assertTrue(ShadowLog.getLogsForTag("MiCommplatform").stream().anyMatch(l -> l.msg.contains("success")));

        startGame();
        idle(100);
        // The second start shows no new dialog, so the shown-dialog count stays at the first one's
        // 1; it then logs in directly.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowLog.getLogsForTag("ydgame").stream().anyMatch(l -> l.msg.equals("小米sdk登录成功！")));
    }

    @Test
    public void disagreeEndsTheProcess() {
        YdActivity game = startGame();
        ShadowDialog.getLatestDialog().findViewById(IdentifierGetter.getIDIndentifier(game, "btn_disagree")).performClick();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void loginReportsSuccessOnceAndFailureWithoutAppId() {
        List<String> heard = new ArrayList<>();
        LoginListener listener = new LoginListener() {
            public void loginSuccess() { heard.add("success"); }
            public void loginFailed() { heard.add("failed"); }
        };
        YdActivity game = startGame();
        MiAccount.login(game, listener);
        // The duplicate call must not reach the listener at all, so only one "success" is heard.
        MiAccount.login(game, listener); // -18006 while the first is pending: neither is called
        idle(100);
        assertEquals(List.of("success"), heard);

        AdConfig.appId = "";
        // The account service is set up again with the empty appId, so the next login reports
        // failure at once, before any idling.
        MiAccount.initApplication(game);
        MiAccount.login(game, listener);
        assertEquals(List.of("success", "failed"), heard);
    }

    @Test
    public void exitChosenReachesTheListener() {
        boolean[] exited = {false};
        // The exit choice is expected to be confirmed within 100 ms of looper time.
        MiAccount.exit(startGame(), () -> exited[0] = true);
        idle(100);
        assertTrue(exited[0]);
    }

    @Test
    public void configIsReadOnceAndRetriedAfterAFailure() {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("banner-0001", AdConfig.miBannerId);
        AdConfig.appId = "changed";
        // A second initConfig does not reread the file, so the changed value survives.
        AdConfig.initConfig(app);
        assertEquals("changed", AdConfig.appId);

        ReflectionHelpers.setStaticField(AdConfig.class, "isRead", false);
        // A context whose assets throw makes the read fail. The old values stay, and so does the
        // unread state, so the following call reads the file again and restores "app-0001".
        AdConfig.initConfig(new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                throw new IllegalStateException("no assets");
            }
        });
        assertEquals("changed", AdConfig.appId);
        AdConfig.initConfig(app);
        assertEquals("app-0001", AdConfig.appId);
    }
}
