// Stand-in for the Google Mobile Ads SDK's AdListener (outside code, not served by any registry).
package com.google.android.gms.ads;

/** Banner events; AdView calls onAdLoaded or onAdFailedToLoad for each load. */
public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(LoadAdError error) {}

    public void onAdOpened() {}

    public void onAdClicked() {}

    public void onAdClosed() {}

    public void onAdImpression() {}
}
