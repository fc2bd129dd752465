// Stand-in for the OMID SDK's AdSessionContext (outside code, not served by any registry): an opaque token
// that LorlevikOpenMeasurement's stand-in hands to AdSession.createAdSession.
package com.iab.omid.library.fluctjp.adsession;

public class AdSessionContext {
}
