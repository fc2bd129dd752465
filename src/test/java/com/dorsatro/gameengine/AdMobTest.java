/*
 * Exercises CommonFunction's AdMob interstitial, rewarded video and banner paths on top of the
 * shared AdNetworkTest start. The MobileAds seams nextLoadError and nextShowError make the next
 * load or show fail with a given code, and advance moves the clock so timed closes and retry
 * back-offs fire. Each test reads the game callbacks with take, which clears them, so every
 * assertion sees only the calls since the previous one. The session lock is probed with locked
 * while an ad shows and again after it closes.
 */
package com.dorsatro.gameengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.MobileAds;

import org.junit.Before;
import org.junit.Test;

/** AdMob (AdManager3) through CommonFunction. */
public class AdMobTest extends AdNetworkTest {

    @Before
    public void init() {
        // JUnit runs the superclass's startApp first, so AdMob starts only after the SDK seams are
        // reset and the ad callbacks are on.
        cf.initAdmob();
    }

    @Test
    public void interstitialAndVideoLoadShowAndReload() {
        cf.createAdmobInterstitial("int", false);
        cf.createAdmobVideo("vid");
        // Idling lets the posted loads finish; only onAdsVideoReady is reported, yet the
        // interstitial still answers ready.
        GameHarness.idle();
        assertTrue(cf.isAdmobInterstitialReady("int") && cf.isAdmobVideoReady());
        assertEquals("[onAdsVideoReady()]", take());

        // Showing with true adds onAdsInterstitialReward on close, and the show holds the session
        // lock until the ad closes a second later.
        cf.showAdmobInterstitial("int", true);
        assertEquals("[onAdsInterstitialWillStart()]", take());
        assertTrue(locked());
        advance(1);
        assertEquals("[onAdsInterstitialReward(), onAdsInterstitialDidClose(), onAdsInterstitialReady()]", take());
        assertFalse(locked());

        cf.showAdmobInterstitial("int", false);
        advance(1);
        assertEquals("[onAdsInterstitialWillStart(), onAdsInterstitialDidClose()]", take());
        assertTrue(cf.isAdmobInterstitialReady(""));

        cf.showAdmobVideo();
        assertEquals("[onAdsVideoWillStart()]", take());
        assertTrue(locked());
        advance(1);
        assertEquals("[onAdsVideoReward(), onAdsVideoDidClose(), onAdsVideoReady()]", take());
        assertFalse(locked());
    }

    @Test
    public void interstitialThatFailsToShowReportsItReleasesTheLockAndLoadsAgain() {
        cf.createAdmobInterstitial("int", true);
        GameHarness.idle();
        take();
        // A show error of 0 makes this show fail after onAdsInterstitialWillStart; the failure
        // still releases the lock and reloads the ad.
        MobileAds.nextShowError = 0;
        cf.showAdmobInterstitial("int", true);
        advance(1);
        assertEquals("[onAdsInterstitialWillStart(), onAdsInterstitialFailed(), onAdsInterstitialReady()]", take());
        assertFalse(locked());
        assertTrue(cf.isAdmobInterstitialReady("int"));
    }

    @Test
    public void failedFirstLoadLoadsAgainAfterThe60sBackOff() {
        // Only the interstitial's load fails; the shows asked for before idling fail at once, and
        // the video's load still completes with onAdsVideoReady.
        MobileAds.nextLoadError = 3;
        cf.createAdmobInterstitial("int", true);
        cf.showAdmobInterstitial("int", true);
        cf.createAdmobVideo("vid");
        cf.showAdmobVideo();
        GameHarness.idle();
        assertEquals("[onAdsInterstitialFailed(), onAdsVideoFailed(), onAdsVideoReady()]", take());
        assertFalse(locked());
        // Waiting 59 seconds stays inside the back-off; 2 more seconds, 61 in all, passes it and
        // the next ask loads.
        assertFalse(readyAfter("int", 59));
        assertTrue(readyAfter("int", 2));
    }

    @Test
    public void retryBudgetEndsAtTheSixthFailureUnlessItsCodeIs2() {
        for (String unit : new String[]{"a", "b"}) {
            MobileAds.nextLoadError = 3;
            cf.createAdmobInterstitial(unit, false);
            GameHarness.idle();
            for (int failure = 2; failure <= 6; failure++) {
                MobileAds.nextLoadError = failure == 6 && unit.equals("b") ? 2 : 3;
                assertFalse(readyAfter(unit, 61));
            }
        }
        assertFalse(readyAfter("a", 61));
        assertTrue(readyAfter("b", 0));
    }

    /** Asks for the interstitial after the given time (which starts a load when one may start). */
    private boolean readyAfter(String unit, int seconds) {
        // The first ask starts a load once the back-off allows it, idling finishes that load, and
        // the second ask reports the result.
        advance(seconds);
        cf.isAdmobInterstitialReady(unit);
        GameHarness.idle();
        return cf.isAdmobInterstitialReady(unit);
    }

    @Test
    public void bannerShowsAndHidesAtItsPivot() {
        // The pivot 640,360 on a 1280 by 720 design maps to 960,540 on the 1920 by 1080 screen; a
        // 960 by 150 ad centred there starts at 480,465.
        cf.createAdmobBanner(1, "ban", 640, 360, 320, 50, 1280, 720, 1920, 1080);
        cf.createAdmobBanner(2, "other", 0, 0, 320, 50, 1280, 720, 1920, 1080);
        GameHarness.idle();
        cf.showAdmobBanner(1);
        assertShownBanner(480, 465, 960, 150, true);
        // Hiding banner 2, which was never shown, leaves the shown banner in place.
        cf.hideAdmobBanner(2);
        assertEquals(before + 1, ads.getChildCount());
        cf.hideAdmobBanner(1);
        assertEquals(before, ads.getChildCount());
    }
}
