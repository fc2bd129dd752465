// Stand-in for the IronSource AdQuality SDK's IronSourceAdQuality (outside code, not served by any registry).
// The stand-in measures nothing, so initialize keeps nothing.
package com.ironsource.adqualitysdk.sdk;

import android.content.Context;

public final class IronSourceAdQuality {
    private static IronSourceAdQuality instance;

    private IronSourceAdQuality() {}

    public static synchronized IronSourceAdQuality getInstance() {
        if (instance == null) instance = new IronSourceAdQuality();
        return instance;
    }

    public void initialize(Context context, String appKey, ISAdQualityConfig config) {
    }
}
