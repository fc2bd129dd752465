// Stand-in for the OMID SDK's AdSessionConfiguration (outside code, not served by any registry).
package com.iab.omid.library.fluctjp.adsession;

public class AdSessionConfiguration {
    private final String text;

    private AdSessionConfiguration(String text) {
        this.text = text;
    }

    public static AdSessionConfiguration createAdSessionConfiguration(CreativeType creativeType,
                                                                      ImpressionType impressionType,
                                                                      Owner impressionOwner,
                                                                      Owner mediaEventsOwner,
                                                                      boolean isolateVerificationScripts) {
        return new AdSessionConfiguration(creativeType + " " + impressionType + " " + impressionOwner + " "
                + mediaEventsOwner + " " + isolateVerificationScripts);
    }

    @Override
    public String toString() {
        return text;
    }
}
