// Stand-in for Firebase Analytics' FirebaseAnalytics (outside code, not served here), under the
// obfuscated member name the caller uses. consent keeps the last value handed to a(boolean).
package com.google.firebase.analytics;

import android.content.Context;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    public Boolean consent;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void a(boolean value) {
        consent = value;
    }
}
