// Stand-in for the AdQuality SDK's adapter config base that AdapterConfig extends (outside code, not served by any
// registry). Only the members AdapterConfig overrides.
package com.ironsource.adqualitysdk.sdk.core;

@SuppressWarnings("rawtypes")
public abstract class ConfigBase {
    public abstract String getName();
    public abstract String getTag();
    public abstract Class getAdapterClass();
    public abstract RequestConfig getSpec();
}
