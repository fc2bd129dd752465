// Stand-in for the AdQuality SDK's shared state of BroadcastDispatcher.decodeString (outside code, not served by any
// registry): only the lock and counter it uses. It decodes nothing; the strings stay hidden (GUIDE point 6).
package com.ironsource.adqualitysdk.sdk.core;

final class CharDecodeContext {
    static final Object lock = new Object();
    static int index;

    private CharDecodeContext() {}
}
