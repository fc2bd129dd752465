// Stand-in for the AppLovin MAX SDK's MaxAd (outside code, not served by any registry).
package com.applovin.mediation;

/**
 * One filled ad: its unit, format, the network that filled it and what one impression paid (USD).
 */
public class MaxAd {
    private final String adUnitId;
    private final String format;
    private final String networkName;
    private final double revenue;

    public MaxAd(String adUnitId, String format, String networkName, double revenue) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.networkName = networkName;
        this.revenue = revenue;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getFormat() {
        return format;
    }

    public String getNetworkName() {
        return networkName;
    }

    public double getRevenue() {
        return revenue;
    }
}
