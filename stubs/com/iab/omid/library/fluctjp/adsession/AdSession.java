// Stand-in for the OMID SDK's AdSession (outside code, not served by any registry). No real measurement:
// the session and its AdEvents/MediaEvents record every event they are sent, in order, in `events`.
package com.iab.omid.library.fluctjp.adsession;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AdSession {
    /** Events in the order sent, e.g. "start", "error GENERIC: msg", "finish". */
    public final List<String> events = new ArrayList<>();

    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        return new AdSession();
    }

    public void start() {
        events.add("start");
    }

    public void finish() {
        events.add("finish");
    }

    public void error(ErrorType errorType, String message) {
        events.add("error " + errorType + ": " + message);
    }

    public void registerAdView(View adView) {
        events.add("registerAdView");
    }

    public void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String detailedReason) {
        events.add("addFriendlyObstruction " + purpose);
    }
}
