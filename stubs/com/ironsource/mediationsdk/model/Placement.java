// Stand-in for the IronSource mediation SDK's Placement (outside code, not served by any registry): the placement shown.
package com.ironsource.mediationsdk.model;

public final class Placement {
    public Placement(String placementName) {
    }
}
