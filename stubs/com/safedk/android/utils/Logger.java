// Stand-in for the SafeDK SDK's Logger (outside code, not served by any registry).
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
