// Stand-in for the AppLovin MAX SDK's MaxAdViewAdListener (outside code, not served by any registry).
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
