// Stand-in for the AdGeneration SDK's banner listener (outside code, not served by any registry).
package com.socdm.d.adgeneration;

public abstract class ADGListener {
    public abstract void onReceiveAd();
}
