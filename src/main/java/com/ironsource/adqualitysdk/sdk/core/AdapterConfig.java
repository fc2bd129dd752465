/*
 * Supplies a ConfigBase subclass's fixed settings: a name and a tag rebuilt at call time by the
 * private decode routine, an adapter class, and a TextRequest spec built from the name. decode is
 * the only shared helper. getName feeds getSpec, so any change to getName's output also changes
 * the request spec. The three static ints serve as counters and are updated modulo 128 on calls.
 */
package com.ironsource.adqualitysdk.sdk.core;

import android.os.Process;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

@SuppressWarnings("rawtypes")
public final class AdapterConfig extends ConfigBase {
    private static int stateSeed;
    private static int stateIndex = 1;
    /**
     * Subtracted from every output char in decode after n is added, so the net per-char shift is n
     * minus this value.
     */
    private static int shift = 1;

    @Override
    public final String getName() {
        stateIndex = (stateSeed + 51) % 128;
        String s = decode(107 + TextUtils.lastIndexOf("", '0', 0), 4 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), "", 2 - TextUtils.getOffsetAfter("", 0), true).intern();
        int i = stateSeed + 67;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            int i2 = 14 / 0;
        }
        return s;
    }

    @Override
    public final String getTag() {
        stateIndex = (stateSeed + 9) % 128;
        String s = decode(95 + (ViewConfiguration.getJumpTapTimeout() >> 16), 26 - ExpandableListView.getPackedPositionChild(0), "", 8 - (Process.getThreadPriority(0) + 20 >> 6), true).intern();
        stateIndex = (stateSeed + 95) % 128;
        return s;
    }

    @Override
    public final Class getAdapterClass() {
        int i = stateIndex + 91;
        stateSeed = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        // Returns the class literal itself, so no instance of that class is created here.
        return jp.maio.sdk.android.a_2.class;
    }

    @Override
    public final RequestConfig getSpec() {
        // The request is built from getName(), so the spec and the name carry the same string.
        TextRequest r = new TextRequest(getName());
        stateSeed = (stateIndex + 89) % 128;
        return r;
    }

    // Shifts each char, then optionally rotates and reverses the result.
    private static String decode(int n, int length, String s, int rotation,  boolean reversed) {
        // Preconditions: s must hold at least length chars, and rotation must not exceed length,
        // or the array reads or copies go out of bounds. Example with length 4, rotation 1 and
        // reversed set: shifted chars abcd rotate left to bcda, then reverse to adcb.
        final char[] e = (null != s) ? s.toCharArray() : null;
        // DecodeContext fields are static and shared by every caller, so the lock keeps concurrent
        // decodes from overwriting each other's index and value.
        synchronized (DecodeContext.lock) {
            char[] result = new char[length];
            DecodeContext.index = 0;
            while (DecodeContext.index < length) {
                DecodeContext.value = e[DecodeContext.index];
                result[DecodeContext.index] = (char) (DecodeContext.value + n);
                result[DecodeContext.index] -= shift;
                DecodeContext.index++;
            }
            if (rotation > 0) {
                DecodeContext.offset = rotation;
                char[] t = new char[length];
                System.arraycopy(result, (int) 0, t, 0, length);
                System.arraycopy(t, 0, result, length - DecodeContext.offset, DecodeContext.offset);
                System.arraycopy(t, DecodeContext.offset, result, 0, length - DecodeContext.offset);
            }
            if (reversed) {
                char[] tmp = new char[length];
                DecodeContext.index = 0;
                while (DecodeContext.index < length) {
                    tmp[DecodeContext.index] = result[length - DecodeContext.index - 1];
                    DecodeContext.index += 1;
                }
                result = tmp;
            }
            return new String(result);
        }
    }
}
