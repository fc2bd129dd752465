// Stand-in for the IronSource AdQuality SDK's ISAdQualityLogLevel (outside code, not served by any registry).
package com.ironsource.adqualitysdk.sdk;

public enum ISAdQualityLogLevel { NONE }
