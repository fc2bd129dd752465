/*
 * Covers CommonFunction's Mintegral interstitial, video and banners: loads run on the main looper,
 * a show holds the session lock until its callbacks have run, and a failed load is retried after
 * about sixty seconds. MBridgeSDK.failNextLoad fails the next load. The locked and showRuns
 * helpers here are shared with the i-mobile and Lorlevik tests, which read the same recorded calls
 * list.
 */
package com.dorsatro.gameengine;

import static com.dorsatro.gameengine.ShadowCommonFunction.calls;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.FrameLayout;

import com.dorsatro.zombie.SmartApplication;
import com.mbridge.msdk.MBridgeSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MintegralTest {
    CommonFunction cf;

    @Before
    public void setUp() {
        // failNextLoad is static and outlives a test, so it is cleared before each start.
        MBridgeSDK.failNextLoad = null;
        GameHarness.start();
        cf = CommonFunction.getInstance();
        cf.setVideoCallback(true);
        cf.setInterstitialCallback(true);
        cf.initMintegral("app", "key");
    }

    /** Whether CommonFunction's session lock is held: a locked session ignores setAppSession. */
    static boolean locked() {
        // Tries to flip the session and restores it afterwards; if the value did not change, the
        // lock is held. When unlocked the value really toggles for a moment, so this must not run
        // while other code reads the session.
        CommonFunction c = CommonFunction.getInstance();
        boolean s = c.getAppSession();
        c.setAppSession(!s);
        boolean held = c.getAppSession() == s;
        c.setAppSession(s);
        return held;
    }

    static void showRuns(String... expected) {
        // The lock must be held as soon as the show call returns; 200 ms of clock lets the show's
        // callbacks all run, after which the lock is released and the calls are cleared for the
        // next step.
        assertTrue(locked());
        GameHarness.advance(Duration.ofMillis(200));
        assertEquals(Arrays.asList(expected), calls);
        assertFalse(locked());
        calls.clear();
    }

    @Test
    public void interstitialShowsRewardsOnlyWithFlagAndReloads() {
        cf.createMintegralInterstitial("p", "u", true);
        // Not ready until the looper runs the posted load, which also records the one Ready
        // callback.
        assertFalse(cf.isMintegralInterstitialReady());
        GameHarness.idle();
        assertEquals(Arrays.asList("onAdsInterstitialReady()"), calls);
        assertTrue(cf.isMintegralInterstitialReady());
        calls.clear();
        cf.showMintegralInterstitial(true);
        showRuns("onAdsInterstitialWillStart()", "onAdsInterstitialReward()", "onAdsInterstitialDidClose()", "onAdsInterstitialReady()");
        assertTrue(cf.isMintegralInterstitialReady());
        // Without the reward flag no Reward callback is recorded, and no reload Ready either, yet
        // the interstitial stays ready.
        cf.showMintegralInterstitial(false);
        showRuns("onAdsInterstitialWillStart()", "onAdsInterstitialDidClose()");
        assertTrue(cf.isMintegralInterstitialReady());
    }

    @Test
    public void videoShowsRewardsAndReloads() {
        cf.createMintegralVideo("p", "u");
        GameHarness.idle();
        assertEquals(Arrays.asList("onAdsVideoReady()"), calls);
        assertTrue(cf.isMintegralVideoReady());
        calls.clear();
        cf.showMintegralVideo();
        showRuns("onAdsVideoWillStart()", "onAdsVideoReward()", "onAdsVideoDidClose()", "onAdsVideoReady()");
        assertTrue(cf.isMintegralVideoReady());
    }

    @Test
    public void failedLoadsBackOffSixtySecondsAndNotReadyShowsFail() {
        // The failure is set again before the second create because each create needs its own
        // failing load here.
        MBridgeSDK.failNextLoad = "no fill";
        cf.createMintegralVideo("p", "u");
        GameHarness.idle();
        cf.showMintegralVideo();
        assertEquals(Arrays.asList("onAdsVideoFailed()"), calls);
        MBridgeSDK.failNextLoad = "no fill";
        cf.createMintegralInterstitial("p", "u", false);
        GameHarness.idle();
        cf.showMintegralInterstitial(false);
        // named counts recorded calls by that name, so exactly one interstitial failure was
        // reported for showing it while not ready.
        assertEquals(1, ShadowCommonFunction.named("onAdsInterstitialFailed").size());
        assertFalse(locked());
        // Both failed loads retry between 58 s and 61 s, and each becomes ready only after the
        // looper idles past that point.
        GameHarness.advance(Duration.ofSeconds(58));
        assertFalse(cf.isMintegralVideoReady());
        assertFalse(cf.isMintegralInterstitialReady());
        GameHarness.idle();
        assertFalse(cf.isMintegralVideoReady());
        assertFalse(cf.isMintegralInterstitialReady());
        GameHarness.advance(Duration.ofSeconds(3));
        assertFalse(cf.isMintegralVideoReady());
        assertFalse(cf.isMintegralInterstitialReady());
        GameHarness.idle();
        assertTrue(cf.isMintegralVideoReady());
        assertTrue(cf.isMintegralInterstitialReady());
    }

    @Test
    public void bannerIsPlacedAndHideHidesTheOneAtThePivot() {
        FrameLayout ads = SmartApplication.getInstance().getAdsLayout();
        // Children already in the ads layout are counted so the banner views can be found by index
        // after them.
        int before = ads.getChildCount();
        // ref aspect >= 1.5: scaled by width, 1080 * 320 * 2 / 1280 = 540 px; centred at x 640 / 1280 * 1080, y 0 up from the bottom
        cf.createMintegralBanner(1, "p", "u", 640, 0, 320, 50, 1280, 720, 1080, 1920);
        cf.showMintegralBanner(1);
        GameHarness.idle();
        assertEquals(before + 1, ads.getChildCount());
        View one = ads.getChildAt(before);
        assertEquals(540, one.getLayoutParams().width);
        assertEquals(84, one.getLayoutParams().height);
        assertEquals(270f, one.getX(), 0.01f);
        // Height 540 * 50 / 320 = 84.375, kept as 84; the top is 1920 - 84 / 2 = 1878, centring
        // the banner on the bottom edge.
        assertEquals(1878f, one.getY(), 0.01f);
        assertEquals(View.VISIBLE, one.getVisibility());

        cf.hideMintegralBanner(1);
        GameHarness.idle();
        // Hiding detaches the view from the layout rather than only making it invisible.
        assertNull(one.getParent());

        // Banner 2 at y 360 is centred at 1920 - 360 / 720 * 1920 = 960, so its top is 960 - 42 =
        // 918; showing banner 1 again adds a new view, which is why two banners make the count
        // before + 2.
        cf.createMintegralBanner(2, "p", "u2", 640, 360, 320, 50, 1280, 720, 1080, 1920);
        cf.showMintegralBanner(1);
        cf.showMintegralBanner(2);
        GameHarness.idle();
        assertEquals(before + 2, ads.getChildCount());
        View two = ads.getChildAt(before + 1);
        assertEquals(918f, two.getY(), 0.01f);
        cf.hideMintegralBanner(1);
        GameHarness.idle();
        assertNull(one.getParent());
        // Hiding banner 1 again leaves banner 2 in the layout, and the first view of banner 1
        // stays detached.
        assertSame(ads, two.getParent());
    }
}
