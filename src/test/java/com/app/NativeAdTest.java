/*
 * Calls MiAd's native banner and interstitial directly with listeners that record their callbacks.
 * Each ad is closed with its own close view, and the test checks that a closed ad never comes back
 * while no new one has loaded.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.WindowManagerGlobal;

import com.zalbetia.yd.sdk.api.BannerLister;
import com.zalbetia.yd.sdk.api.InterstitialLister;
import com.zalbetia.yd.sdk.mi.ad.MiAd;
import com.zalbetia.yd.sdk.mi.utils.IdentifierGetter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class NativeAdTest extends GameTest {

    /**
     * Each native ad sits in its own window, so the close view is searched for in every window
     * root, and it is clicked in each root that has it.
     */
    private static void click(YdActivity game, String name) {
        int id = IdentifierGetter.getIDIndentifier(game, name);
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.findViewById(id) != null) {
                root.findViewById(id).performClick();
            }
        }
    }

    private static void showBoth(List<String> heard) {
        MiAd.getInstance().showNativeBanner(new BannerLister() {
            public void showBanner() { heard.add("showBanner"); }
            public void closeBanner() { heard.add("closeBanner"); }
        }, "1");
        MiAd.getInstance().showNativeInterstitialAd(new InterstitialLister() {
            public void showInterstitial() { heard.add("showInterstitial"); }
            public void closeInterstitial() { heard.add("closeInterstitial"); }
        }, "1");
    }

    @Test
    public void nativeAdsShowAndCloseByTheirCloseViewAndAreNotShownAgain() {
        YdActivity game = startGame();
        List<String> heard = new ArrayList<>();
        showBoth(heard);
        assertTrue(AppStart.screen().containsAll(List.of("AD native-banner-0001", "AD native-interstitial-0001")));

        click(game, "iv_banner_close");
        click(game, "iv_interstitial_close");
        // Both show callbacks come first, in call order, then both close callbacks, in click
        // order.
        assertEquals(List.of("showBanner", "showInterstitial", "closeBanner", "closeInterstitial"), heard);
        assertTrue(AppStart.screen().stream().noneMatch(text -> text.startsWith("AD native")));

        showBoth(heard); // the closed ads are destroyed and no new ones have loaded
        // The second showBoth must add no callbacks, leaving the count at the first four.
        assertEquals(4, heard.size());
        assertTrue(AppStart.screen().stream().noneMatch(text -> text.startsWith("AD native")));
    }
}
