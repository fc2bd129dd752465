// Stand-in for the AppsFlyer SDK's AppsFlyerLib (outside code, not served here).
// loggedRevenues keeps every logged ad revenue with its extra parameters, for tests to read.
package com.appsflyer;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {
    private static AppsFlyerLib instance;
    public static final List<Pair<AFAdRevenueData, Map<String, Object>>> loggedRevenues = new ArrayList<>();

    public static synchronized AppsFlyerLib getInstance() {
        if (instance == null) {
            instance = new AppsFlyerLib();
        }
        return instance;
    }

    public void logAdRevenue(AFAdRevenueData data, Map<String, Object> additionalParameters) {
        loggedRevenues.add(new Pair<>(data, new HashMap<>(additionalParameters)));
    }
}
