// Stand-in for the OMID SDK's AdSessionConfiguration (outside code, not served by any registry).
// The stand-in session measures nothing, so the configuration keeps nothing.
package com.iab.omid.library.fluctjp.adsession;

public class AdSessionConfiguration {
    private AdSessionConfiguration() {
    }

    public static AdSessionConfiguration createAdSessionConfiguration(CreativeType creativeType,
                                                                      ImpressionType impressionType,
                                                                      Owner impressionOwner,
                                                                      Owner mediaEventsOwner,
                                                                      boolean isolateVerificationScripts) {
        return new AdSessionConfiguration();
    }
}
