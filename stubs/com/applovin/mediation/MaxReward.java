// Stand-in for the AppLovin MAX SDK's MaxReward (outside code, not served by any registry).
package com.applovin.mediation;

/**
 * The reward a fully watched rewarded ad grants. The project reads nothing from it.
 */
public class MaxReward {
}
