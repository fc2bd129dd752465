// Stand-in for the AppsFlyer SDK's AFAdRevenueData (outside code, not served here).
package com.appsflyer;

public class AFAdRevenueData {
    public final String network;
    public final MediationNetwork mediationNetwork;
    public final String currency;
    public final double revenue;

    public AFAdRevenueData(String network, MediationNetwork mediationNetwork, String currency, double revenue) {
        this.network = network;
        this.mediationNetwork = mediationNetwork;
        this.currency = currency;
        this.revenue = revenue;
    }
}
