// Stand-in for the AppLovin MAX SDK's MaxAdView (outside code, not served by any registry): a banner
// drawn as one solid colour. A load fills on the main looper (loaded, then one paid impression);
// the test seams in AppLovinSdk apply as for full-screen ads.
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MaxAdView extends View {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
        setBackgroundColor(Color.DKGRAY);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        String failure = FullscreenAd.takeLoadFailure();
        MaxAd filled = failure == null ? FullscreenAd.fill(adUnitId, "BANNER") : null;
        FullscreenAd.post(() -> {
            if (failure != null) {
                if (listener != null) listener.onAdLoadFailed(adUnitId, new MaxError(failure));
                return;
            }
            if (listener != null) listener.onAdLoaded(filled);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(filled);
        });
    }

    /** The stand-in never refreshes on its own. */
    public void startAutoRefresh() {
    }

    public void stopAutoRefresh() {
    }
}
