/*
 * Covers CommonFunction's Lorlevik rewarded video and interstitial: a created video loads on the
 * main looper, a show holds the session lock while the Ready, reward and close callbacks run, and
 * it reloads after closing. LorlevikRewardedVideo.nextLoadError makes the next video load fail,
 * which is then retried after a delay; the interstitial never becomes ready under any name.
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

import java.time.Duration;
import java.util.Arrays;

import jp.lorlevik.fluctsdk.LorlevikErrorCode;
import jp.lorlevik.fluctsdk.LorlevikRewardedVideo;

@RunWith(RobolectricTestRunner.class)
public class LorlevikTest {
    CommonFunction cf;

    @Before
    public void setUp() {
        // nextLoadError is static, so it is cleared before each start or a failure set in one test
        // would leak into the next.
        LorlevikRewardedVideo.nextLoadError = null;
        GameHarness.start();
        cf = CommonFunction.getInstance();
        cf.setVideoCallback(true);
        cf.setInterstitialCallback(true);
        cf.initLorlevik();
    }

    @Test
    public void videoShowsRewardsAndReloads() {
        cf.createLorlevikVideo("g", "v1");
        GameHarness.idle();
        assertEquals(Arrays.asList("onAdsVideoReady()"), calls);
        assertTrue(cf.isLorlevikVideoReady());
        calls.clear();
        cf.showLorlevikVideo();
        // After the reward and close the video reloads at once, so it is ready again without a
        // further create.
        showRuns("onAdsVideoWillStart()", "onAdsVideoReward()", "onAdsVideoDidClose()", "onAdsVideoReady()");
        assertTrue(cf.isLorlevikVideoReady());
    }

    @Test
    public void failedLoadBacksOffSixtySecondsAndInterstitialIsNeverReady() {
        cf.createLorlevikInterstitial("g", "i", true);
        // The error is set only after the interstitial is created and only touches the video's
        // next load.
        LorlevikRewardedVideo.nextLoadError = LorlevikErrorCode.NO_ADS;
        cf.createLorlevikVideo("g", "v2");
        GameHarness.idle();
        cf.showLorlevikVideo();
        assertEquals(Arrays.asList("onAdsVideoFailed()"), calls);
        assertFalse(locked());
        // The retry has not run by 58 s even after idling, and has by 58 + 3 = 61 s, so it falls
        // between the two and the video is ready only once the looper then idles.
        GameHarness.advance(Duration.ofSeconds(58));
        assertFalse(cf.isLorlevikVideoReady());
        GameHarness.idle();
        assertFalse(cf.isLorlevikVideoReady());
        GameHarness.advance(Duration.ofSeconds(3));
        assertFalse(cf.isLorlevikVideoReady());
        GameHarness.idle();
        assertTrue(cf.isLorlevikVideoReady());
        // The interstitial stays not ready even though it was created, whether asked by its name
        // or with an empty one.
        assertFalse(cf.isLorlevikInterstitialReady("i"));
        assertFalse(cf.isLorlevikInterstitialReady(""));
    }
}
