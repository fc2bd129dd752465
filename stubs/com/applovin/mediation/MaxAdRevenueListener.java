// Stand-in for the AppLovin MAX SDK's MaxAdRevenueListener (outside code, not served by any registry).
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    /** One paid impression of the ad. */
    void onAdRevenuePaid(MaxAd ad);
}
