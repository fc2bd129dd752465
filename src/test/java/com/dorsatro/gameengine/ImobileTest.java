/*
 * Covers CommonFunction's i-mobile interstitial path: creating a spot loads it on the main looper,
 * showing it holds the session lock while its callbacks run, and a rewarded spot reloads after
 * closing. ImobileSdkAd.failNextLoad picks a failure for the next load, and the locked and
 * showRuns helpers come from MintegralTest.
 */
package com.dorsatro.gameengine;

import static com.dorsatro.gameengine.MintegralTest.locked;
import static com.dorsatro.gameengine.MintegralTest.showRuns;
import static com.dorsatro.gameengine.ShadowCommonFunction.calls;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import jp.co.imobile.sdkads.android.FailNotificationReason;
import jp.co.imobile.sdkads.android.ImobileSdkAd;

@RunWith(RobolectricTestRunner.class)
public class ImobileTest {
    CommonFunction cf;

    @Before
    public void setUp() {
        // failNextLoad is static and lives on between tests in a sandbox, so it is cleared before
        // each start.
        ImobileSdkAd.failNextLoad = null;
        GameHarness.start();
        cf = CommonFunction.getInstance();
        cf.setInterstitialCallback(true);
        cf.initImobile("media", "spots");
    }

    @Test
    public void spotShowsRewardsOnlyWithFlagAndRefills() {
        cf.createImobile("im1", true);
        assertFalse(cf.isImobileReady("im1"));
        GameHarness.idle();
        assertEquals(Arrays.asList("onAdsInterstitialReady()"), calls);
        assertTrue(cf.isImobileReady("im1"));
        // An empty spot name answers true here, with im1 loaded, and false in the next test, where
        // the only created spot failed to load.
        assertTrue(cf.isImobileReady(""));
        calls.clear();
        cf.showImobile("im1", true);
        // The reward callback comes only when the show flag is true; the trailing Ready shows the
        // spot reloaded after closing, so it stays ready for the next show.
        showRuns("onAdsInterstitialWillStart()", "onAdsInterstitialReward()", "onAdsInterstitialDidClose()", "onAdsInterstitialReady()");
        assertTrue(cf.isImobileReady("im1"));
        cf.showImobile("im1", false);
        showRuns("onAdsInterstitialWillStart()", "onAdsInterstitialDidClose()");
    }

    @Test
    public void failedFetchAndShowWhenNotReadyReportFailed() {
        ImobileSdkAd.failNextLoad = FailNotificationReason.RESPONSE;
        cf.createImobile("im2", true);
        GameHarness.idle();
        assertEquals(Arrays.asList("onAdsInterstitialFailed()"), calls);
        assertFalse(cf.isImobileReady("im2"));
        assertFalse(cf.isImobileReady(""));
        // Showing a spot that never loaded records a second Failed after idle and leaves the
        // session lock free.
        cf.showImobile("im2", true);
        GameHarness.idle();
        assertEquals(Arrays.asList("onAdsInterstitialFailed()", "onAdsInterstitialFailed()"), calls);
        assertFalse(locked());
    }
}
