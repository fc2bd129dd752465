/*
 * Runs IronSource interstitial, video and banner through CommonFunction, with IronSource.loadData
 * keeping each ad unit's last load request and DTBAdRequest supplying the Amazon bid attached to
 * it as an "APS" object. The tests check that a bid reaches each load, including reloads after a
 * show, that a failed bid still lets the load go ahead without it, and that a failed video load
 * retries only after about sixty seconds. Callbacks are read as strings through take, and the
 * session lock through locked.
 */
package com.dorsatro.gameengine;

import static com.ironsource.mediationsdk.IronSource.AD_UNIT.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.amazon.device.ads.DTBAdRequest;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;

import org.junit.Test;

/** IronSource (AdManager) with Amazon bids, through CommonFunction. */
public class IronSourceTest extends AdNetworkTest {

    static String bid(IronSource.AD_UNIT unit) {
        // optJSONObject yields null when the load carried no "APS" entry, and String.valueOf turns
        // that into "null"; the unit must have been loaded at least once, or get returns null and
        // this throws.
        return String.valueOf(IronSource.loadData.get(unit).optJSONObject("APS"));
    }

    @Test
    public void amazonBidsReachIronSourceBeforeEachLoadAndAdsShow() {
        cf.initIronSource("appKey", "amazonKey");
        cf.createIronSourceInterstitial("slotI");
        cf.createIronSourceVideo("slotV");
        GameHarness.idle();
        assertEquals("[onAdsInterstitialReady(), onAdsVideoReady()]", take());
        // A fullscreen bid carries the slot name as both uuid and bidInfo and a 320x480 price
        // point.
        assertEquals("{\"bidInfo\":\"slotI\",\"pricePointEncoded\":\"320x480\",\"uuid\":\"slotI\"}", bid(INTERSTITIAL));
        assertEquals("{\"bidInfo\":\"slotV\",\"pricePointEncoded\":\"320x480\",\"uuid\":\"slotV\"}", bid(REWARDED_VIDEO));
        assertTrue(cf.isIronSourceInterstitialReady() && cf.isIronSourceVideoReady());

        // Clearing the recorded loads lets the check after the show prove the reload made a fresh
        // bid rather than reading the first one.
        IronSource.loadData.clear();
        cf.showIronSourceInterstitial("main", true);
        assertEquals("[onAdsInterstitialWillStart()]", take());
        assertTrue(locked());
        advance(1);
        assertEquals("[onAdsInterstitialReward(), onAdsInterstitialDidClose(), onAdsInterstitialReady()]", take());
        assertFalse(locked());
        assertTrue(bid(INTERSTITIAL).contains("slotI"));

        cf.showIronSourceVideo("main");
        assertEquals("[onAdsVideoWillStart()]", take());
        assertTrue(locked());
        advance(1);
        // Unlike the interstitial, the video is not ready right after closing; its reload runs
        // only once the looper idles, which then records Ready.
        assertEquals("[onAdsVideoReward(), onAdsVideoDidClose()]", take());
        assertFalse(locked());
        assertFalse(cf.isIronSourceVideoReady());
        GameHarness.idle();
        assertEquals("[onAdsVideoReady()]", take());
    }

    @Test
    public void failedBidLoadsWithoutItAndFailedLoadWaits60s() {
        cf.initIronSource("appKey", "");
        // The bid fails for the next load; the interstitial still loads and its request has no APS
        // object, so bid returns "null".
        DTBAdRequest.failNextLoad = "no bid";
        cf.createIronSourceInterstitial("slotI");
        GameHarness.idle();
        assertEquals("[onAdsInterstitialReady()]", take());
        assertEquals("null", bid(INTERSTITIAL));

        // Error 509 makes the next load fail, so showing the video records Failed without taking
        // the lock; the retry has not run after 59 but has after 59 + 2 = 61, which puts its delay
        // in between.
        IronSource.nextLoadError = new IronSourceError(509, "no fill");
        cf.createIronSourceVideo("");
        GameHarness.idle();
        cf.showIronSourceVideo("main");
        assertEquals("[onAdsVideoFailed()]", take());
        assertFalse(locked());
        advance(59);
        assertFalse(cf.isIronSourceVideoReady());
        GameHarness.idle();
        assertEquals("[]", take());
        advance(2);
        assertFalse(cf.isIronSourceVideoReady());
        GameHarness.idle();
        assertEquals("[onAdsVideoReady()]", take());
        assertTrue(cf.isIronSourceVideoReady());
    }

    @Test
    public void bannerWithAmazonBidShowsAndHidesAtItsPivot() {
        cf.initIronSource("appKey", "amazonKey");
        // Same geometry as MintegralTest: width 1080 * 320 * 2 / 1280 = 540, height 540 * 50 / 320
        // = 84.375 kept as 84, left 640 / 1280 * 1080 - 270 = 270, and top 1920 - 360 / 720 * 1920
        // - 42 = 918.
        cf.createIronSourceBanner(1, "main", "slotB", 640, 360, 320, 50, 1280, 720, 1080, 1920);
        GameHarness.idle();
        cf.showIronSourceBanner(1);
        GameHarness.idle();
        assertShownBanner(270, 918, 540, 84, false);
        // A banner bid also carries the banner size, as a 320x50 price point and as width and
        // height fields.
        assertEquals("{\"bidInfo\":\"slotB\",\"pricePointEncoded\":\"320x50\",\"uuid\":\"slotB\",\"width\":320,\"height\":50}", bid(BANNER));
        cf.hideIronSourceBanner(1);
        // Hiding removes the banner view, so the ads layout's child count returns to what it was
        // before.
        assertEquals(before, ads.getChildCount());
    }
}
