// Stand-in for Play Games Services v2's AuthenticationResult (outside code, not served by any registry).
package com.google.android.gms.games;

public class AuthenticationResult {
    AuthenticationResult() {
    }

    /** The stand-in's player is always signed in. */
    public boolean isAuthenticated() {
        return true;
    }
}
