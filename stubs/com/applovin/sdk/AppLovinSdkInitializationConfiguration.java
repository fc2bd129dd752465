// Stand-in for the AppLovin SDK's AppLovinSdkInitializationConfiguration (outside code, not served by any registry).
package com.applovin.sdk;

import android.content.Context;

/**
 * What the SDK is started with; the stand-in needs none of it.
 */
public class AppLovinSdkInitializationConfiguration {
    private AppLovinSdkInitializationConfiguration() {
    }

    public static Builder builder(String sdkKey, Context context) {
        return new Builder();
    }

    public static class Builder {
        private Builder() {
        }

        public Builder setMediationProvider(String mediationProvider) {
            return this;
        }

        public AppLovinSdkInitializationConfiguration build() {
            return new AppLovinSdkInitializationConfiguration();
        }
    }
}
