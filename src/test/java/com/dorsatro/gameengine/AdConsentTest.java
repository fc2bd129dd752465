/*
 * Checks that the consent passed to CommonFunction.setUserConsent reaches both the AdMob ad
 * requests and each mediated SDK's consent setting, and that consent set before initUserConsent is
 * not passed on. Each test starts the game harness and initialises AdMob first. admobExtras reads
 * the AdMob extras of the last request, and assertSdksTold checks every SDK against one value.
 */
package com.dorsatro.gameengine;

import static org.junit.Assert.*;

import android.os.Bundle;

import com.adcolony.sdk.AdColony;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.dorsatro.zombie.SmartApplication;
import com.facebook.t_2;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironsource.mediationsdk.IronSource;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.unity3d.ads.metadata.MetaData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdConsentTest {
    CommonFunction cf;

    @Before
    public void setUp() {
        GameHarness.start();
        cf = CommonFunction.getInstance();
        cf.initAdmob();
    }

    static Bundle admobExtras() {
        return MobileAds.lastRequest.getNetworkExtrasBundle(AdMobAdapter.class);
    }

    /**
     * Each SDK is checked in its own form: MBridge takes 1 or 0, and AdColony stores gdpr_required
     * as the opposite of consent and the consent string as "1" or "0".
     */
    static void assertSdksTold(boolean c) {
        assertEquals(c, t_2.w);
        assertEquals(c, t_2.x);
        assertEquals(c, t_2.v);
        assertTrue(t_2.initialized);
        assertEquals(c, FirebaseAnalytics.getInstance(SmartApplication.getInstance()).consent);
        assertEquals(c, IronSource.consent);
        assertEquals(c, (Object) ReflectionHelpers.getStaticField(AppLovinPrivacySettings.class, "hasUserConsent"));
        assertEquals(c ? 1 : 0, (Object) ReflectionHelpers.getField(MBridgeSDKFactory.getMBridgeSDK(), "consentStatus"));
        assertEquals(c, MetaData.committed.get("gdpr.consent"));
        assertEquals(c, MetaData.committed.get("privacy.consent"));
        assertEquals(!c, AdColony.appOptions.options.get("gdpr_required"));
        assertEquals(c ? "1" : "0", AdColony.appOptions.options.get("consent_string"));
    }

    @Test
    public void consentWithheldOrGivenReachesAdMobRequestsAndEverySdk() {
        cf.initUserConsent();
        cf.setUserConsent(false);
        cf.createAdmobInterstitial("a1", false);
        assertEquals("1", admobExtras().getString("npa"));
        assertSdksTold(false);
        cf.setUserConsent(true);
        cf.createAdmobVideo("a2");
        // With consent given the request carries no AdMob extras bundle at all, so there is no npa
        // flag.
        assertNull(admobExtras());
        assertSdksTold(true);
        cf.setUserConsent(false);
        cf.createAdmobInterstitial("a3", false);
        assertEquals("1", admobExtras().getString("npa"));
        assertSdksTold(false);
    }

    @Test
    public void consentBeforeInitIsDroppedAndRequestsStayNonPersonalised() {
        // Cleared first so the final assertNull depends only on this test's calls.
        IronSource.consent = null;
        cf.setUserConsent(true);
        // Without initUserConsent the true value is dropped, so the request still asks for
        // non-personalised ads.
        cf.createAdmobInterstitial("a4", false);
        assertEquals("1", admobExtras().getString("npa"));
        assertNull(IronSource.consent);
    }
}
