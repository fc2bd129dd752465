// Stand-in for the maio SDK's obfuscated entry class (outside code, not served by any registry), under the
// names its caller uses: w() version, H(testMode), B(activity, mediaId, listener) init, o(zoneId) can show,
// J(zoneId) show. There is no dashboard here, so a media serves one zone, whose id is the media id: init
// reports onInitialized, then fills that zone on the main looper (onChangedCanShow(zone, true)). Showing a
// filled zone runs onOpenAd, onStartedAd, onFinishedAd (played to the end), onClosedAd on the main looper,
// then fills the zone again; showing an unfilled zone reports onFailed(VIDEO). Test mode changes nothing here.
package jp.maio.sdk.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class a_2 {
    private static final String VERSION = "1.0.0";
    private static final int DURATION = 30;

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Set<String> filledZones = new HashSet<>();
    private static MaioAdsListenerInterface listener;

    public static String w() {
        return VERSION;
    }

    public static void H(boolean adTestMode) {
    }

    public static void B(Activity activity, final String mediaId, final MaioAdsListenerInterface adsListener) {
        listener = adsListener;
        handler.post(() -> {
            adsListener.onInitialized();
            fill(mediaId);
        });
    }

    public static boolean o(String zoneId) {
        return filledZones.contains(zoneId);
    }

    public static void J(final String zoneId) {
        final boolean filled = filledZones.remove(zoneId);
        handler.post(() -> {
            if (listener == null) return;
            if (!filled) {
                listener.onFailed(r4.a_2.VIDEO, zoneId);
                return;
            }
            listener.onOpenAd(zoneId);
            listener.onStartedAd(zoneId);
            listener.onFinishedAd(DURATION, false, DURATION, zoneId);
            listener.onClosedAd(zoneId);
            fill(zoneId);
        });
    }

    private static void fill(String zoneId) {
        filledZones.add(zoneId);
        listener.onChangedCanShow(zoneId, true);
    }
}
