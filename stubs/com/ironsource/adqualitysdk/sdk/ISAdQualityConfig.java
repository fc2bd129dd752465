// Stand-in for the IronSource AdQuality SDK's ISAdQualityConfig and its Builder (outside code, not served by any registry).
package com.ironsource.adqualitysdk.sdk;

public final class ISAdQualityConfig {
    final ISAdQualityLogLevel logLevel;

    private ISAdQualityConfig(ISAdQualityLogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public static final class Builder {
        private ISAdQualityLogLevel logLevel = ISAdQualityLogLevel.NONE;

        public Builder setLogLevel(ISAdQualityLogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public ISAdQualityConfig build() {
            return new ISAdQualityConfig(logLevel);
        }
    }
}
