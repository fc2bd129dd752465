// Stand-in for Play Games Services v2's PlayGamesSdk (outside code, not served by any registry).
package com.google.android.gms.games;

import android.content.Context;

public final class PlayGamesSdk {
    private PlayGamesSdk() {
    }

    /** The stand-in has nothing to set up. */
    public static void initialize(Context context) {
    }
}
