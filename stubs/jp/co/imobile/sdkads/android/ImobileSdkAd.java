// Stand-in for the i-mobile SDK's ImobileSdkAd (outside code, not served by any registry).
// Spots live in memory by spot id. A started spot fetches an ad (ready on the main looper) and
// fetches the next one after each show; stop and activityDestory halt fetching. showAd runs shown
// then closed, or fails with AD_NOT_READY. Test seam: failNextLoad, when non-null, makes the next
// fetch report onFailed with that reason; it is used up by that fetch.
package jp.co.imobile.sdkads.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class ImobileSdkAd {
    public static FailNotificationReason failNextLoad;

    private static final Map<String, Spot> spots = new HashMap<>();

    private static class Spot {
        ImobileSdkAdListener listener;
        boolean started;
        boolean loading;
        boolean loaded;
    }

    /** Test mode changes nothing here. */
    public static void setTestMode(boolean testMode) {
    }

    public static void registerSpotFullScreen(Activity activity, String publisherId, String mediaId, String spotId) {
        if (!spots.containsKey(spotId)) {
            spots.put(spotId, new Spot());
        }
    }

    public static void setImobileSdkAdListener(String spotId, ImobileSdkAdListener listener) {
        Spot spot = spots.get(spotId);
        if (spot != null) {
            spot.listener = listener;
        }
    }

    public static void start(String spotId) {
        Spot spot = spots.get(spotId);
        if (spot != null) {
            spot.started = true;
            fetch(spot);
        }
    }

    public static void stop(String spotId) {
        Spot spot = spots.get(spotId);
        if (spot != null) {
            spot.started = false;
        }
    }

    public static void showAd(Activity activity, String spotId) {
        Spot spot = spots.get(spotId);
        if (spot == null) {
            return;
        }
        boolean wasLoaded = spot.loaded;
        spot.loaded = false;
        post(() -> {
            if (spot.listener == null) return;
            if (!wasLoaded) {
                spot.listener.onFailed(FailNotificationReason.AD_NOT_READY);
                return;
            }
            spot.listener.onAdShowCompleted();
            spot.listener.onAdCloseCompleted();
            fetch(spot);
        });
    }

    /** Called when the activity goes away: every spot stops and loses the ad it held. */
    public static void activityDestory() {
        for (Spot spot : spots.values()) {
            spot.started = false;
            spot.loaded = false;
        }
    }

    private static void fetch(Spot spot) {
        if (!spot.started || spot.loading || spot.loaded) {
            return;
        }
        FailNotificationReason failure = failNextLoad;
        failNextLoad = null;
        spot.loading = true;
        post(() -> {
            spot.loading = false;
            // A spot stopped meanwhile (stop or activityDestory) takes no ad.
            if (!spot.started) return;
            spot.loaded = failure == null;
            if (spot.listener == null) return;
            if (failure != null) {
                spot.listener.onFailed(failure);
            } else {
                spot.listener.onAdReadyCompleted();
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
