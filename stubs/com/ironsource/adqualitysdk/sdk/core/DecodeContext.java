// Stand-in for the AdQuality SDK's shared state of AdapterConfig's string decoding (outside code, not served by any
// registry): only the lock and counters it uses. It decodes nothing; the strings stay hidden (GUIDE point 6).
package com.ironsource.adqualitysdk.sdk.core;

final class DecodeContext {
    static final Object lock = new Object();
    static int index;
    static int value;
    static int offset;

    private DecodeContext() {}
}
