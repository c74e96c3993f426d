package com.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.zalbetia.yd.sdk.mi.AdConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

/** Runs the app under Robolectric and keeps what the Unity game receives. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    private final PrintStream out = System.out;
    private final ByteArrayOutputStream unity = new ByteArrayOutputStream();

    @Before
    public void keepUnityMessages() {
        System.setOut(new PrintStream(unity, true));
    }

    /**
     * The next test's app start rereads idline.json, undoing the ids a test changed. The game's
     * windows close as Android closes them when the game ends; Robolectric would only drop them.
     */
    @After
    public void restore() {
        System.setOut(out);
        ReflectionHelpers.setStaticField(AdConfig.class, "isRead", false);
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            WindowManagerGlobal.getInstance().removeView(root, true);
        }
    }

    static YdActivity startGame() {
        return Robolectric.buildActivity(YdActivity.class).setup().get();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    String unity() {
        return unity.toString();
    }
}
