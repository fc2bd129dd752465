// Stand-in for the OMID SDK's CreativeType (outside code, not served by any registry); only the constants used.
package com.iab.omid.library.fluctjp.adsession;

public enum CreativeType {
    VIDEO
}
