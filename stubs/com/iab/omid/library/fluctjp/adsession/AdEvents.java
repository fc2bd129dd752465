// Stand-in for the OMID SDK's AdEvents (outside code, not served by any registry): records into its AdSession.
package com.iab.omid.library.fluctjp.adsession;

import com.iab.omid.library.fluctjp.adsession.media.VastProperties;

public class AdEvents {
    private final AdSession adSession;

    private AdEvents(AdSession adSession) {
        this.adSession = adSession;
    }

    public static AdEvents createAdEvents(AdSession adSession) {
        return new AdEvents(adSession);
    }

    public void impressionOccurred() {
        adSession.events.add("impressionOccurred");
    }

    public void loaded(VastProperties properties) {
        adSession.events.add("loaded " + properties);
    }
}
