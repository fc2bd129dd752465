// Stand-in for the OMID SDK's PlayerState (outside code, not served by any registry); only the constants used.
package com.iab.omid.library.fluctjp.adsession.media;

public enum PlayerState {
    EXPANDED, FULLSCREEN, NORMAL, COLLAPSED
}
