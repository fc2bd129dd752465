// Stand-in for the AppLovin MAX SDK's MaxAdView (outside code, not served by any registry): a banner
// drawn as one solid colour. A load fills on the main looper (loaded, then one paid impression);
// the test seams AppLovinSdk.failNextLoad and AppLovinSdk.nextNetworkName apply as for full-screen ads.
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
    // The stand-in never refreshes on its own; the flag only records what was asked.
    private boolean autoRefresh = true;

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
        MaxAd filled = failure == null ? FullscreenAd.fill(adUnitId, "BANNER", 0.0005) : null;
        FullscreenAd.post(() -> {
            if (failure != null) {
                if (listener != null) listener.onAdLoadFailed(adUnitId, new MaxError(failure));
                return;
            }
            if (listener != null) listener.onAdLoaded(filled);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(filled);
        });
    }

    public void startAutoRefresh() {
        autoRefresh = true;
    }

    public void stopAutoRefresh() {
        autoRefresh = false;
    }
}
