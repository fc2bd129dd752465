// Stand-in for the Mintegral SDK's MBridgeSDK (outside code, not served by any registry).
// Test seam: failNextLoad, when non-null, makes the next ad load (banner, interstitial or reward
// video) fail with that message; it is used up by that load.
package com.mbridge.msdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MBridgeSDK {
    public static String failNextLoad;

    private int consentStatus = -1;

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    /** The stand-in needs nothing from the configuration. */
    public void init(Map<String, String> configuration, Context context) {
    }

    /** 1 when the user consents, 0 when not. */
    public void setConsentStatus(Context context, int consentStatus) {
        this.consentStatus = consentStatus;
    }
}
