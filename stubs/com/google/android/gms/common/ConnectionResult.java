// Stand-in for Google Play services' ConnectionResult (outside code, not served by any registry).
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;

    private ConnectionResult() {}
}
