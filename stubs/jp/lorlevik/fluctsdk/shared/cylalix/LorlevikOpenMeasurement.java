// Stand-in for the Lorlevik ad SDK's LorlevikOpenMeasurement (outside code, not served by any registry).
// Initializing succeeds at once (no OMID service to activate); a native session context is made only once
// initialized, for a given VastAd, and carries that ad's "verificationNotExecuted" tracking URLs.
package jp.lorlevik.fluctsdk.shared.cylalix;

import android.content.Context;

import com.iab.omid.library.fluctjp.adsession.AdSessionContext;

import java.util.List;

import jp.lorlevik.fluctsdk.shared.network.AdEventTracker;
import jp.lorlevik.fluctsdk.shared.vast.VastAd;

public class LorlevikOpenMeasurement {

    public interface Callback {
        void onInitializeResult(Throwable error);
    }

    private final Callback callback;
    private boolean initialized;

    public LorlevikOpenMeasurement(Context context, AdEventTracker tracker, Callback callback) {
        this.callback = callback;
    }

    /** Reports the result (null: success) to the callback on every call. */
    public void initializeIfNeeded() {
        initialized = true;
        callback.onInitializeResult(null);
    }

    /** Null before initialization or without an ad. */
    public NativeAdSession createNativeAdSessionContext(VastAd vastAd) {
        if (!initialized || vastAd == null) {
            return null;
        }
        return new NativeAdSession(new AdSessionContext(), vastAd.verificationNotExecutedTrackings);
    }

    public static class NativeAdSession {
        private final AdSessionContext adSessionContext;
        private final List<String> verificationNotExecutedEvents;

        public NativeAdSession(AdSessionContext adSessionContext, List<String> verificationNotExecutedEvents) {
            this.adSessionContext = adSessionContext;
            this.verificationNotExecutedEvents = verificationNotExecutedEvents;
        }

        public AdSessionContext getAdSessionContext() {
            return adSessionContext;
        }

        public List<String> getVerificationNotExecutedEvents() {
            return verificationNotExecutedEvents;
        }
    }
}
