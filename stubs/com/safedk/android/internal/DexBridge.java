// Stand-in for the SafeDK SDK's DexBridge instrumentation hooks (outside code, not served by any registry).
package com.safedk.android.internal;

import android.app.Application;

public class DexBridge {
    // SafeDK's own monitoring is not part of this project; the hook has nothing to do here.
    public static void appClassOnCreateBefore(Application application) {
    }
}
