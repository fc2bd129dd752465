// Stand-in for the OMID SDK's MediaEvents (outside code, not served by any registry): records into its AdSession.
package com.iab.omid.library.fluctjp.adsession.media;

import com.iab.omid.library.fluctjp.adsession.AdSession;

/**
 * Records each call as text in its AdSession's events list instead of sending media events for
 * measurement as the OMID SDK does.
 */
public class MediaEvents {
    private final AdSession adSession;

    private MediaEvents(AdSession adSession) {
        this.adSession = adSession;
    }

    public static MediaEvents createMediaEvents(AdSession adSession) {
        return new MediaEvents(adSession);
    }

    private void record(String event) {
        adSession.events.add(event);
    }

    public void start(float duration, float volume) {
        record("start " + duration + " " + volume);
    }

    public void firstQuartile() {
        record("firstQuartile");
    }

    public void midpoint() {
        record("midpoint");
    }

    public void thirdQuartile() {
        record("thirdQuartile");
    }

    public void complete() {
        record("complete");
    }

    public void pause() {
        record("pause");
    }

    public void resume() {
        record("resume");
    }

    public void skipped() {
        record("skipped");
    }

    public void volumeChange(float volume) {
        record("volumeChange " + volume);
    }

    public void playerStateChange(PlayerState state) {
        record("playerStateChange " + state);
    }

    public void adUserInteraction(InteractionType type) {
        record("adUserInteraction " + type);
    }
}
