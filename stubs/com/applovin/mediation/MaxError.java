// Stand-in for the AppLovin MAX SDK's MaxError (outside code, not served by any registry).
package com.applovin.mediation;

/**
 * Why a load or a display failed. The project reads nothing from it.
 */
public class MaxError {
    public MaxError(String message) {
    }
}
