// Stand-in for the IronSource mediation SDK's Placement (outside code, not served by any registry): the placement shown.
package com.ironsource.mediationsdk.model;

public final class Placement {
    private final String placementName;

    public Placement(String placementName) {
        this.placementName = placementName;
    }
}
