// Stand-in for the Mintegral SDK's MBRewardVideoHandler (outside code, not served by any registry).
// Load and show report on the main looper; the test seam MBridgeSDK.failNextLoad fails a load.
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.MBridgeSDK;

public class MBRewardVideoHandler {
    private final MBridgeIds ids;
    private RewardVideoListener listener;
    private boolean loaded;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        String failure = MBridgeSDK.failNextLoad;
        MBridgeSDK.failNextLoad = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = failure == null;
            if (listener == null) return;
            if (failure != null) {
                listener.onVideoLoadFail(ids, failure);
                return;
            }
            listener.onLoadSuccess(ids);
            listener.onVideoLoadSuccess(ids);
        });
    }

    /** Plays the loaded video once, to the end: shown, complete, end card, closed with a full view. */
    public void show(String rewardId) {
        boolean wasLoaded = loaded;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (!wasLoaded) {
                listener.onShowFail(ids, "no video loaded");
                return;
            }
            listener.onAdShow(ids);
            listener.onVideoComplete(ids);
            listener.onEndcardShow(ids);
            listener.onAdClose(ids, new RewardInfo(true));
        });
    }
}
