// Stand-in for the AppsFlyer SDK's MediationNetwork (outside code, not served here).
package com.appsflyer;

public enum MediationNetwork {
    CUSTOM_MEDIATION,
    DIRECT_MONETIZATION_NETWORK,
    GOOGLE_ADMOB,
    FYBER,
    CHARTBOOST,
    IRONSOURCE,
    UNITY
}
