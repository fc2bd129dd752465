// Stand-in for the Mintegral SDK's MBridgeIds (outside code, not served by any registry).
package com.mbridge.msdk.out;

/**
 * The placement and unit an ad callback is about.
 */
public class MBridgeIds {
    public MBridgeIds(String placementId, String unitId) {
    }
}
