/*
 * Plays the app step by step from the command line. The arguments are carried into the JUnit test
 * through a system property. The counters below remember what has been printed already, so each
 * report shows only what is new since the last step.
 */
package com.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.zalbetia.yd.sdk.api.SplashActivity;
import com.zalbetia.yd.sdk.mi.utils.IdentifierGetter;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start, not a test: runs the app as Android would, under Robolectric. It launches
 * SplashActivity, starts each activity that asks to be started until the game is up, then takes
 * its arguments in order: agree, disagree (the privacy dialog's buttons), restart (launch again),
 * or Command[:param] handed to YdActivity.callJava as the Unity game would. After each step it
 * prints the logs, toasts, vibration and the texts on screen; Unity messages print themselves.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * The game now in front; restart replaces it with a fresh instance.
     */
    private YdActivity game;
    /**
     * Kept so that restart can pause, stop and destroy the running game before launching again.
     */
    private ActivityController<? extends Activity> gameController;
    /**
     * Index of the first ShadowLog entry not printed yet.
     */
    private int logs;
    /**
     * Number of toasts already printed.
     */
    private int toasts;
    /**
     * Total vibration already reported, in milliseconds; only a change is printed.
     */
    private long vibrated;

    public static void main(String[] args) {
        // A JUnit test method takes no parameters, so the joined arguments travel as a property.
        // The process exit code is 0 only when the run succeeded.
        System.setProperty("app.args", String.join(" ", args));
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        game = launch();
        // With no arguments the trimmed string is empty and split gives one empty element, which
        // the isEmpty check skips.
        for (String arg : System.getProperty("app.args").trim().split("\\s+")) {
            if (arg.isEmpty()) {
                continue;
            }
            System.out.println("> " + arg);
            if (arg.equals("restart")) {
                // The old game goes through pause, stop and destroy first, as it would when the
                // user leaves it.
                gameController.pause().stop().destroy(); // the user leaves the game first
                game = launch();
            } else if (arg.equals("agree") || arg.equals("disagree")) {
                Dialog dialog = ShadowDialog.getLatestDialog();
                // A missing or already dismissed dialog skips this step's report and the check for
                // a killed process.
                if (dialog == null || !dialog.isShowing()) {
                    System.out.println("no privacy dialog");
                    continue;
                }
                // The buttons are found by resource name, so "agree" clicks btn_agree and
                // "disagree" clicks btn_disagree.
                dialog.findViewById(IdentifierGetter.getIDIndentifier(game, "btn_" + arg)).performClick();
            } else {
                // The limit of 2 keeps any further colons in the parameter: "ShowBanner:1" gives
                // ("ShowBanner", "1"), "HideBanner" gives ("HideBanner", ""), and "a:b:c" gives
                // ("a", "b:c").
                String[] command = arg.split(":", 2);
                game.callJava(command[0], command.length > 1 ? command[1] : "");
            }
            report();
            // Disagreeing kills the process, so any remaining arguments are ignored.
            if (ShadowProcess.wasKilled(Process.myPid())) {
                System.out.println("process ended");
                return;
            }
        }
    }

    private YdActivity launch() throws Exception {
        // Follows each started intent from SplashActivity until a YdActivity is in front. Every
        // activity along the way gets 30 seconds of main-looper time to start the next one.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        Activity activity = controller.get();
        System.out.println("started SplashActivity");
        while (!(activity instanceof YdActivity)) {
            Intent next = null;
            for (int waited = 0; next == null; waited += 100) {
                // Looking starts at 0 and goes up in steps of 100 ms, so about 301 looks happen
                // before giving up.
                if (waited > 30000) {
                    throw new IllegalStateException(activity.getClass().getSimpleName() + " starts nothing");
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                // An intent with no component is skipped, and the loop keeps waiting for the next
                // one.
                if (next != null && next.getComponent() == null) {
                    next = null; // the permission request, which the host answers no further
                }
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // Building with the received intent passes on its extras, as a real start would.
            controller = Robolectric.buildActivity(type, next).setup();
            activity = controller.get();
            System.out.println("started " + type.getSimpleName());
        }
        gameController = controller;
        report();
        return (YdActivity) activity;
    }

    /** Lets a second pass, then prints what happened since the last report. */
    private void report() {
        // Before the first game exists, the application's vibrator is read instead. The reading
        // happens before the idle below, so a vibration started during that second shows in the
        // next report.
        long vibration = shadowOf(game != null ? game.getSystemService(Vibrator.class)
                : RuntimeEnvironment.getApplication().getSystemService(Vibrator.class)).getMilliseconds();
        if (vibration != vibrated) {
            System.out.println("vibrate: " + vibration + " ms");
            vibrated = vibration;
        }
        // One second of main-looper time lets delayed posts, such as ad callbacks, run before
        // printing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<ShadowLog.LogItem> items = ShadowLog.getLogs();
        for (; logs < items.size(); logs++) {
            ShadowLog.LogItem item = items.get(logs);
            // Only the app's own tags are printed; framework logs are dropped.
            if (item.tag.equals("ydgame") || item.tag.startsWith("Mi") || item.tag.equals("Demo")) {
                System.out.println("log " + item.tag + ": " + item.msg);
            }
        }
        for (; toasts < ShadowToast.shownToastCount(); toasts++) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("screen: " + screen());
    }

    /** The texts shown in every window, the game's and the ads' own. */
    static List<String> screen() {
        List<String> texts = new ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            collect(root, texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Only TextViews that are visible and not empty are collected; every ViewGroup is searched
        // depth first.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
