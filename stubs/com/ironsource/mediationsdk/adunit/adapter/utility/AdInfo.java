// Stand-in for the IronSource mediation SDK's AdInfo (outside code, not served by any registry): the ad unit it describes.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public final class AdInfo {
    public AdInfo(String adUnit) {
    }
}
