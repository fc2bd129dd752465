// Stand-in for the AppLovin MAX SDK's MaxInterstitialAd (outside code, not served by any registry).
// Load, show and the test seams (in AppLovinSdk) are in FullscreenAd.
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd extends FullscreenAd {
    public MaxInterstitialAd(String adUnitId, Context context) {
        super(adUnitId, "INTER");
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }
}
