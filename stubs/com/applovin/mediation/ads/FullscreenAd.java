// Stand-in helper for the AppLovin MAX SDK (not SDK API): the load and show that MaxInterstitialAd and
// MaxRewardedAd share, and the fill rule MaxAdView uses too. Every callback runs on the main looper.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

abstract class FullscreenAd {
    private final String adUnitId;
    private final String format;
    MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd ad;

    FullscreenAd(String adUnitId, String format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Takes the test seam AppLovinSdk.failNextLoad: the message the next load fails with, null to fill. */
    static String takeLoadFailure() {
        String failure = AppLovinSdk.failNextLoad;
        AppLovinSdk.failNextLoad = null;
        return failure;
    }

    /** A filled ad carrying the test seams' network name (AppLovin's own when none is set) and revenue. */
    static MaxAd fill(String adUnitId, String format) {
        String network = AppLovinSdk.nextNetworkName;
        double revenue = AppLovinSdk.nextRevenue;
        AppLovinSdk.nextNetworkName = null;
        AppLovinSdk.nextRevenue = 0;
        return new MaxAd(adUnitId, format, network != null ? network : "AppLovin", revenue);
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public boolean isReady() {
        return ad != null;
    }

    public void loadAd() {
        String failure = takeLoadFailure();
        MaxAd filled = failure == null ? fill(adUnitId, format) : null;
        post(() -> {
            if (failure != null) {
                if (listener != null) listener.onAdLoadFailed(adUnitId, new MaxError(failure));
                return;
            }
            ad = filled;
            if (listener != null) listener.onAdLoaded(filled);
        });
    }

    /** Displays the held ad once: displayed, revenue paid, (reward,) hidden. failNextShow drops it and fails. */
    public void showAd(Activity activity) {
        String failure = activity == null ? "no activity" : ad == null ? "ad not ready" : AppLovinSdk.failNextShow;
        AppLovinSdk.failNextShow = null;
        MaxAd shown = activity != null ? ad : null;
        if (shown != null) ad = null;
        post(() -> {
            if (listener == null) return;
            if (failure != null) {
                listener.onAdDisplayFailed(shown, new MaxError(failure));
                return;
            }
            listener.onAdDisplayed(shown);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(shown);
            onShown(shown);
            listener.onAdHidden(shown);
        });
    }

    /** Runs between display and hide; the rewarded ad grants its reward here. */
    void onShown(MaxAd shown) {
    }
}
