// Stand-in for the IronSource mediation SDK's LevelPlayRewardedVideoManualListener (outside code, not served by any
// registry): the rewarded listener for manual loads.
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;

public interface LevelPlayRewardedVideoManualListener {
    void onAdReady(AdInfo adInfo);
    void onAdLoadFailed(IronSourceError error);
    void onAdOpened(AdInfo adInfo);
    void onAdClosed(AdInfo adInfo);
    void onAdRewarded(Placement placement, AdInfo adInfo);
    void onAdShowFailed(IronSourceError error, AdInfo adInfo);
    void onAdClicked(Placement placement, AdInfo adInfo);
}
