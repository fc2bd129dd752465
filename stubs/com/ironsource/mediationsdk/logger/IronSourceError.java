// Stand-in for the IronSource mediation SDK's IronSourceError (outside code, not served by any registry).
// Tests build one to hand to IronSource.nextLoadError.
package com.ironsource.mediationsdk.logger;

public final class IronSourceError {
    public IronSourceError(int errorCode, String errorMessage) {
    }
}
