// Stand-in for the OMID SDK's Position (outside code, not served by any registry); only the constants used.
package com.iab.omid.library.fluctjp.adsession.media;

public enum Position {
    STANDALONE
}
