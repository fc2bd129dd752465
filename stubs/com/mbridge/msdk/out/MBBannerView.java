// Stand-in for the Mintegral SDK's MBBannerView (outside code, not served by any registry): a banner
// drawn as one solid colour. A load reports on the main looper; it fails when init gave no usable
// size, or through the test seam MBridgeSDK.failNextLoad.
package com.mbridge.msdk.out;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.mbridge.msdk.MBridgeSDK;

public class MBBannerView extends View {
    private BannerSize size;
    private MBridgeIds ids;
    private BannerAdListener listener;
    private boolean released;

    public MBBannerView(Context context) {
        super(context);
        setBackgroundColor(Color.GRAY);
    }

    public void init(BannerSize size, String placementId, String unitId) {
        this.size = size;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    /** The stand-in shows no close button and never refreshes on its own. */
    public void setAllowShowCloseBtn(boolean allowShowCloseBtn) {
    }

    public void setRefreshTime(int refreshTime) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        String error = MBridgeSDK.failNextLoad;
        MBridgeSDK.failNextLoad = null;
        if (error == null && (size == null || size.width <= 0 || size.height <= 0)) {
            error = "no banner size";
        }
        String failure = error;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (released || listener == null) return;
            if (failure != null) {
                listener.onLoadFailed(ids, failure);
            } else {
                listener.onLoadSuccessed(ids);
            }
        });
    }

    /** Stops the banner for good: later loads report nothing. */
    public void release() {
        released = true;
        listener = null;
    }
}
