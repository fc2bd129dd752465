// Stand-in for the OMID SDK's VastProperties (outside code, not served by any registry).
package com.iab.omid.library.fluctjp.adsession.media;

public class VastProperties {
    private final String text;

    private VastProperties(String text) {
        this.text = text;
    }

    public static VastProperties createVastPropertiesForNonSkippableMedia(boolean isAutoPlay, Position position) {
        return new VastProperties("nonSkippable " + isAutoPlay + " " + position);
    }

    public static VastProperties createVastPropertiesForSkippableMedia(float skipOffset, boolean isAutoPlay, Position position) {
        return new VastProperties("skippable " + skipOffset + " " + isAutoPlay + " " + position);
    }

    /** "skippable <offset> <autoPlay> <position>" or "nonSkippable <autoPlay> <position>". */
    @Override
    public String toString() {
        return text;
    }
}
