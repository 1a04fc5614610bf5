/*
 * Drives the main screen with ads switched on and a delay and period of 1. It polls until the
 * screen starts the fullscreen banner, then builds that banner from the captured intent. A tap on
 * the banner's first child must open the offer link and raise the server's action count by exactly
 * one. A tap on its second child must finish the banner and leave the main screen alive and shown.
 */
package com.fenlanor.Activities.Main;

import android.content.Intent;
import android.view.ViewGroup;

import com.fenlanor.AppDelegate;
import com.fenlanor.stubs.AdServer;

import ir.talriza.core.Adad;
import ir.talriza.fullscreen.FullscreenBannerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's fullscreen banner on the schedule that SplashActivity stores.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenBannerTest extends MainScreenTestBase {

    @After
    public void disableAds() {
        Adad.setEnabled(false);
    }

    @Test
    public void bannerShowsOnTheStoredScheduleTapSendsOneActionAndCloseReturns() {
        Adad.initialize("test-app-token");
        Adad.setEnabled(true);
        AppDelegate.setAdadADV_Delay(1);
        AppDelegate.setAdadADV_Period(1);
        MainActivity activity = open();
        Intent shown = null;
        // Up to 500 rounds of settle(10), roughly five seconds; started intents for other
        // activities are popped and passed over.
        for (int i = 0; i < 500 && shown == null; i++) {
            settle(10);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && FullscreenBannerActivity.class.getName().equals(next.getComponent().getClassName())) {
                shown = next;
            }
        }
        ActivityController<FullscreenBannerActivity> banner = Robolectric.buildActivity(FullscreenBannerActivity.class, shown).setup();
        ViewGroup root = (ViewGroup) ((ViewGroup) banner.get().findViewById(android.R.id.content)).getChildAt(0);

        // Read before the tap, so the wait below can tell when the count rises and the assert can
        // require a rise of exactly one.
        int actions = AdServer.ACTIONS.get();
        root.getChildAt(0).performClick();
        assertEquals("https://example.com/fenlanor/main-offer", shadowOf(banner.get()).getNextStartedActivity().getDataString());
        for (int i = 0; i < 300 && AdServer.ACTIONS.get() == actions; i++) settle(10);
        assertEquals(actions + 1, AdServer.ACTIONS.get());

        root.getChildAt(1).performClick();
        assertTrue(banner.get().isFinishing());
        banner.pause().stop().destroy();
        settle(100);
        assertFalse(activity.isFinishing());
        assertTrue(activity.getWindow().getDecorView().isShown());
    }
}
