// Stand-in for the AdQuality SDK's request spec type returned by ConfigBase.getSpec (outside code, not served by any registry).
package com.ironsource.adqualitysdk.sdk.core;

public interface RequestConfig {
}
