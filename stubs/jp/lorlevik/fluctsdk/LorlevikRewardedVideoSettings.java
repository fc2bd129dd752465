// Stand-in for the Lorlevik ad SDK's LorlevikRewardedVideoSettings (outside code, not served by any registry).
package jp.lorlevik.fluctsdk;

public class LorlevikRewardedVideoSettings {
    final boolean appLovinActive;
    final boolean unityAdsActive;
    final boolean testMode;
    final boolean debugMode;

    private LorlevikRewardedVideoSettings(Builder builder) {
        this.appLovinActive = builder.appLovinActive;
        this.unityAdsActive = builder.unityAdsActive;
        this.testMode = builder.testMode;
        this.debugMode = builder.debugMode;
    }

    public static class Builder {
        private boolean appLovinActive = true;
        private boolean unityAdsActive = true;
        private boolean testMode;
        private boolean debugMode;

        public Builder appLovinActiveStatus(boolean active) {
            this.appLovinActive = active;
            return this;
        }

        public Builder unityAdsActiveStatus(boolean active) {
            this.unityAdsActive = active;
            return this;
        }

        public Builder testMode(boolean testMode) {
            this.testMode = testMode;
            return this;
        }

        public Builder debugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public LorlevikRewardedVideoSettings build() {
            return new LorlevikRewardedVideoSettings(this);
        }
    }
}
