// Stand-in for the AdColony SDK's AdColony (outside code, not served here).
// appOptions keeps the options last set (null until set), for tests to read.
package com.adcolony.sdk;

public class AdColony {
    public static AdColonyAppOptions appOptions;

    public static void setAppOptions(AdColonyAppOptions options) {
        appOptions = options;
    }
}
