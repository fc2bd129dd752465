// Stand-in for Firebase Crashlytics' FirebaseCrashlytics (outside code, not served here). It collects
// nothing, so the collection switch changes nothing.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
    }
}
