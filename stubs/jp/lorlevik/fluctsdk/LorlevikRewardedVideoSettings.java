// Stand-in for the Lorlevik ad SDK's LorlevikRewardedVideoSettings (outside code, not served by any registry).
// The stand-in mediates no networks and has no test or debug mode, so the settings keep nothing.
package jp.lorlevik.fluctsdk;

public class LorlevikRewardedVideoSettings {
    private LorlevikRewardedVideoSettings() {
    }

    public static class Builder {
        public Builder appLovinActiveStatus(boolean active) {
            return this;
        }

        public Builder unityAdsActiveStatus(boolean active) {
            return this;
        }

        public Builder testMode(boolean testMode) {
            return this;
        }

        public Builder debugMode(boolean debugMode) {
            return this;
        }

        public LorlevikRewardedVideoSettings build() {
            return new LorlevikRewardedVideoSettings();
        }
    }
}
