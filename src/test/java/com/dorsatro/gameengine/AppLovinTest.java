/*
 * Exercises CommonFunction's AppLovin MAX interstitial, rewarded video and banner paths, along
 * with the revenue each paid impression forwards to AppsFlyer. The AppLovinSdk seams set the next
 * load's failure, show failure, network name and revenue. AppsFlyerLib.loggedRevenues records each
 * paid event as its revenue data paired with extra parameters. The last test makes its calls from
 * a plain thread to show that they are applied once the UI thread idles.
 */
package com.dorsatro.gameengine;

import static com.appsflyer.MediationNetwork.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.applovin.sdk.AppLovinSdk;
import com.appsflyer.AFAdRevenueData;
import com.appsflyer.AppsFlyerLib;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.FutureTask;

/** AppLovin MAX (AdManager4) through CommonFunction, with its paid impressions reaching AppsFlyer. */
public class AppLovinTest extends AdNetworkTest {

    @Test
    public void interstitialAndVideoShowAndPayToAppsFlyer() {
        // With the init callback on, completing init reports onAdsInitCompleted(AppLovin) ahead of
        // the ready callbacks.
        cf.setAdsInitCallback(true);
        cf.initAppLovin("key");
        // The network name and revenue set here shape the paid event of the interstitial load.
        AppLovinSdk.nextNetworkName = "Google AdMob";
        AppLovinSdk.nextRevenue = 0.005;
        cf.createAppLovinInterstitial("int");
        cf.createAppLovinVideo("vid");
        GameHarness.idle();
        assertEquals("[onAdsInitCompleted(AppLovin), onAdsInterstitialReady(), onAdsVideoReady()]", take());
        assertTrue(cf.isAppLovinInterstitialReady("int") && cf.isAppLovinVideoReady());

        cf.showAppLovinInterstitial("int", true);
        assertEquals("[onAdsInterstitialWillStart()]", take());
        assertTrue(locked());
        advance(1);
        assertEquals("[onAdsInterstitialReward(), onAdsInterstitialDidClose(), onAdsInterstitialReady()]", take());
        assertFalse(locked());
        AFAdRevenueData paid = AppsFlyerLib.loggedRevenues.get(0).first;
        // The revenue goes out as network applovin in USD, and the name "Google AdMob" maps to the
        // GOOGLE_ADMOB mediation network.
        assertEquals("applovin USD 0.005 GOOGLE_ADMOB", paid.network + " " + paid.currency + " " + paid.revenue + " " + paid.mediationNetwork);
        Map<String, Object> extra = AppsFlyerLib.loggedRevenues.get(0).second;
        // The extra parameters carry the ad unit, the type INTER and the country of the default
        // locale.
        assertEquals("int INTER " + Locale.getDefault().getCountry(), extra.get("ad_unit") + " " + extra.get("ad_type") + " " + extra.get("country"));

        cf.showAppLovinVideo("vid");
        assertEquals("[onAdsVideoWillStart()]", take());
        assertTrue(locked());
        advance(1);
        assertEquals("[onAdsVideoReward(), onAdsVideoDidClose()]", take());
        assertFalse(locked());
        assertEquals(DIRECT_MONETIZATION_NETWORK, AppsFlyerLib.loggedRevenues.get(1).first.mediationNetwork);
        assertFalse(cf.isAppLovinVideoReady());
        GameHarness.idle();
        assertEquals("[onAdsVideoReady()]", take());
    }

    @Test
    public void bannerPaysWithTheNetworkItsNameMapsTo() {
        cf.initAppLovin("key");
        // Each banner load logs one paid event, so entry i of loggedRevenues belongs to banner i.
        // An empty name and APPLOVIN map to direct monetization, the listed networks map to their
        // own entries, and the unlisted Mintegral maps to CUSTOM_MEDIATION.
        String[] names = {"", "APPLOVIN", "Google AdMob", "Fyber", "Chartboost", "ironSource", "Unity Ads", "Mintegral"};
        List<Object> networks = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            AppLovinSdk.nextNetworkName = names[i];
            cf.createAppLovinBanner(i, "ban" + i, 640, 360, 320, 50, 1280, 720, 1080, 1920);
            GameHarness.idle();
            networks.add(AppsFlyerLib.loggedRevenues.get(i).first.mediationNetwork);
        }
        assertEquals(List.of(DIRECT_MONETIZATION_NETWORK, DIRECT_MONETIZATION_NETWORK, GOOGLE_ADMOB, FYBER,
                CHARTBOOST, IRONSOURCE, UNITY, CUSTOM_MEDIATION), networks);

        cf.showAppLovinBanner(1);
        // Pivot 640,360 on the 1280 by 720 design maps to the centre 540,960 of the 1080 by 1920
        // screen; the 540 by 84 container around it starts at 270,918.
        assertShownBanner(270, 918, 540, 84, false);
        cf.hideAppLovinBanner(1);
        assertEquals(before, ads.getChildCount());
    }

    @Test
    public void failedLoadsFailTheShowAndReloadOnlyAfter60s() {
        cf.initAppLovin("key");
        // The failure is set again before the video because the interstitial's load has already
        // taken the first one.
        AppLovinSdk.failNextLoad = "no fill";
        cf.createAppLovinInterstitial("int");
        GameHarness.idle();
        AppLovinSdk.failNextLoad = "no fill";
        cf.createAppLovinVideo("failing");
        GameHarness.idle();
        // Showing ads that failed to load fails at once, without WillStart and without taking the
        // lock.
        cf.showAppLovinInterstitial("int", true);
        cf.showAppLovinVideo("failing");
        assertEquals("[onAdsInterstitialFailed(), onAdsVideoFailed()]", take());
        assertFalse(locked());

        // At 59 seconds, asking starts no reload and nothing is reported; at 61 the ask starts
        // one, and it answers true only after the load finishes in the idle.
        advance(59);
        assertFalse(cf.isAppLovinInterstitialReady("int"));
        GameHarness.idle();
        assertEquals("[]", take());
        advance(2);
        assertFalse(cf.isAppLovinInterstitialReady("int"));
        GameHarness.idle();
        assertTrue(cf.isAppLovinInterstitialReady("int"));
        assertEquals("[onAdsInterstitialReady()]", take());
    }

    @Test
    public void videoThatFailsToDisplayLoadsAgain() {
        cf.initAppLovin("key");
        cf.createAppLovinVideo("vfail");
        GameHarness.idle();
        take();
        // A display failure reports WillStart and then Failed, releases the lock, and leaves the
        // video unready until the reload finishes.
        AppLovinSdk.failNextShow = "expired";
        cf.showAppLovinVideo("vfail");
        advance(1);
        assertEquals("[onAdsVideoWillStart(), onAdsVideoFailed()]", take());
        assertFalse(locked());
        assertFalse(cf.isAppLovinVideoReady());
        GameHarness.idle();
        assertEquals("[onAdsVideoReady()]", take());
        assertTrue(cf.isAppLovinVideoReady());
    }

    @Test
    public void gameThreadCallsAfterAnInterstitialAreKeptAndInitRunsOnce() throws Exception {
        cf.setAdsInitCallback(true);
        // Runs the calls off the UI thread; the ads are not yet made there, so both asks answer
        // false. The second initAppLovin adds no second init callback, and all creates, including
        // the banner, take effect once the UI thread idles.
        FutureTask<Boolean> game = new FutureTask<>(() -> {
            cf.initAppLovin("key");
            cf.createAppLovinInterstitial("gi");
            cf.createAppLovinVideo("gv");
            cf.createAppLovinInterstitial("gi2");
            cf.createAppLovinBanner(1, "gb", 640, 360, 320, 50, 1280, 720, 1080, 1920);
            cf.initAppLovin("key");
            // Asked before the UI thread has made the ad objects.
            return cf.isAppLovinInterstitialReady("gi") || cf.isAppLovinVideoReady();
        });
        new Thread(game).start();
        assertFalse(game.get());
        GameHarness.idle();
        assertEquals("[onAdsInitCompleted(AppLovin), onAdsInterstitialReady(), onAdsVideoReady(), onAdsInterstitialReady()]", take());
        assertTrue(cf.isAppLovinInterstitialReady("gi") && cf.isAppLovinVideoReady());
        cf.showAppLovinBanner(1);
        assertEquals(before + 1, ads.getChildCount());
    }
}
