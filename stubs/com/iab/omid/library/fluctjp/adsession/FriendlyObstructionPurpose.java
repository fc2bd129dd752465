// Stand-in for the OMID SDK's FriendlyObstructionPurpose (outside code, not served by any registry). The project
// only passes values through (RealVideoSession.addFriendlyObstruction) and names no constant, so none is declared.
package com.iab.omid.library.fluctjp.adsession;

public enum FriendlyObstructionPurpose {
}
