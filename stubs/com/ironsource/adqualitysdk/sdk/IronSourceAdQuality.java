// Stand-in for the IronSource AdQuality SDK's IronSourceAdQuality (outside code, not served by any registry).
// initialize keeps the app key and config it was given; the stand-in measures nothing.
package com.ironsource.adqualitysdk.sdk;

import android.content.Context;

public final class IronSourceAdQuality {
    private static IronSourceAdQuality instance;

    String appKey;
    ISAdQualityConfig config;

    private IronSourceAdQuality() {}

    public static synchronized IronSourceAdQuality getInstance() {
        if (instance == null) instance = new IronSourceAdQuality();
        return instance;
    }

    public void initialize(Context context, String appKey, ISAdQualityConfig config) {
        this.appKey = appKey;
        this.config = config;
    }
}
