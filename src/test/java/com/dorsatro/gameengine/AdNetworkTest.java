package com.dorsatro.gameengine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amazon.device.ads.DTBAdRequest;
import com.applovin.sdk.AppLovinSdk;
import com.appsflyer.AppsFlyerLib;
import com.dorsatro.zombie.SmartApplication;
import com.google.android.gms.ads.MobileAds;
import com.ironsource.mediationsdk.IronSource;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;

/** Shared start of the ad network tests: the app started, ad callbacks on, the SDK seams reset. */
@RunWith(RobolectricTestRunner.class)
public abstract class AdNetworkTest {
    CommonFunction cf;
    FrameLayout ads;
    int before;

    @Before
    public void startApp() {
        MobileAds.nextLoadError = MobileAds.nextShowError = -1;
        AppLovinSdk.failNextLoad = AppLovinSdk.failNextShow = AppLovinSdk.nextNetworkName = DTBAdRequest.failNextLoad = null;
        AppLovinSdk.nextRevenue = 0;
        AppsFlyerLib.loggedRevenues.clear();
        IronSource.nextLoadError = null;
        IronSource.networkData.clear();
        IronSource.loadData.clear();
        GameHarness.start();
        cf = CommonFunction.getInstance();
        cf.setInterstitialCallback(true);
        cf.setVideoCallback(true);
        ads = SmartApplication.getInstance().getAdsLayout();
        before = ads.getChildCount();
    }

    /** The callbacks to the game since the last take. */
    static String take() {
        String seen = ShadowCommonFunction.calls.toString();
        ShadowCommonFunction.calls.clear();
        return seen;
    }

    static void advance(int seconds) {
        GameHarness.advance(Duration.ofSeconds(seconds));
    }

    /** Whether the session lock holds: the host's onStop then leaves the session marked in. */
    boolean locked() {
        cf.onStop();
        boolean kept = cf.getAppSession();
        cf.setAppSession(true);
        return kept;
    }

    /** The banner container shown in the ads layout: its place, and its size or its ad's. */
    void assertShownBanner(float x, float y, int width, int height, boolean sizedAd) {
        assertEquals(before + 1, ads.getChildCount());
        View container = ads.getChildAt(before);
        assertEquals(x, container.getX(), 0);
        assertEquals(y, container.getY(), 0);
        View sized = sizedAd ? ((ViewGroup) container).getChildAt(0) : container;
        assertEquals(width, sized.getLayoutParams().width);
        assertEquals(height, sized.getLayoutParams().height);
    }
}
