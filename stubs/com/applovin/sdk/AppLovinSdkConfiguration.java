// Stand-in for the AppLovin SDK's AppLovinSdkConfiguration (outside code, not served by any registry).
package com.applovin.sdk;

import java.util.Locale;

public class AppLovinSdkConfiguration {
    /** The user's country: the stand-in takes the device locale's country code. */
    public String getCountryCode() {
        return Locale.getDefault().getCountry();
    }
}
