// Stand-in for the Google Mobile Ads SDK's RewardItem (outside code, not served by any registry).
package com.google.android.gms.ads.rewarded;

/** The reward handed to OnUserEarnedRewardListener; the callers read nothing from it. */
public interface RewardItem {
}
