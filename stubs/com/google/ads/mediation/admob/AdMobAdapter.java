// Stand-in for the Google Mobile Ads SDK's AdMobAdapter (outside code, not served by any registry).
// Only its class is used, as the key of the AdMob network extras on an AdRequest.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {}
}
