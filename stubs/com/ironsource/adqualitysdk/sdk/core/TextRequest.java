// Stand-in for the AdQuality SDK's request spec built from a name (outside code, not served by any registry).
package com.ironsource.adqualitysdk.sdk.core;

public final class TextRequest implements RequestConfig {
    public TextRequest(String text) {
    }
}
