// Stand-in for the AdQuality SDK's shared state of BroadcastDispatcher.ReceiverRecord.decodeString (outside code, not
// served by any registry): only the lock, counters and shiftChars it uses. shiftChars copies the first `length`
// chars and decodes nothing; the strings stay hidden (GUIDE point 6).
package com.ironsource.adqualitysdk.sdk.core;

import java.util.Arrays;

final class ShiftDecodeContext {
    static final Object lock = new Object();
    static int index;
    static int value;

    private ShiftDecodeContext() {}

    static char[] shiftChars(long key, char[] chars, int length) {
        return Arrays.copyOf(chars, length);
    }
}
