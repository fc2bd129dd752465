// Stand-in for the AdColony SDK's AdColonyAppOptions (outside code, not served here).
package com.adcolony.sdk;

import java.util.HashMap;
import java.util.Map;

public class AdColonyAppOptions {
    public final Map<String, Object> options = new HashMap<>();

    public AdColonyAppOptions setOption(String key, boolean value) {
        options.put(key, value);
        return this;
    }

    public AdColonyAppOptions setOption(String key, String value) {
        options.put(key, value);
        return this;
    }
}
