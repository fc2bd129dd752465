// Stand-in for the IronSource AdQuality SDK's ISAdQualityConfig and its Builder (outside code, not served by any registry).
package com.ironsource.adqualitysdk.sdk;

public final class ISAdQualityConfig {
    private ISAdQualityConfig() {
    }

    public static final class Builder {
        public Builder setLogLevel(ISAdQualityLogLevel logLevel) {
            return this;
        }

        public ISAdQualityConfig build() {
            return new ISAdQualityConfig();
        }
    }
}
