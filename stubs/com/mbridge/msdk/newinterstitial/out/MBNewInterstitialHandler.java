// Stand-in for the Mintegral SDK's MBNewInterstitialHandler (outside code, not served by any registry).
// Load and show report on the main looper; the test seam MBridgeSDK.failNextLoad fails a load.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

public class MBNewInterstitialHandler {
    private final MBridgeIds ids;
    private NewInterstitialListener listener;
    private boolean loaded;

    public MBNewInterstitialHandler(Context context, String placementId, String unitId) {
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        String failure = MBridgeSDK.failNextLoad;
        MBridgeSDK.failNextLoad = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = failure == null;
            if (listener == null) return;
            if (failure != null) {
                listener.onResourceLoadFail(ids, failure);
                return;
            }
            listener.onLoadCampaignSuccess(ids);
            listener.onResourceLoadSuccess(ids);
        });
    }

    /** Plays the loaded ad once, to the end: shown, complete, closed. */
    public void show() {
        boolean wasLoaded = loaded;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (!wasLoaded) {
                listener.onShowFail(ids, "no ad loaded");
                return;
            }
            listener.onAdShow(ids);
            listener.onVideoComplete(ids);
            listener.onAdClose(ids, new RewardInfo(true));
        });
    }
}
