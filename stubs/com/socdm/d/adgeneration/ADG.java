// Stand-in for the AdGeneration SDK's banner view (outside code, not served by any registry).
// A plain view of one solid colour; start() "requests" an ad, which is filled on the main looper.
// Test seam: getRequestCount() tells how many ad requests were made.
package com.socdm.d.adgeneration;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class ADG extends FrameLayout {
    /** SP is the 320x50 banner, RECT the 300x250 rectangle. */
    public enum AdFrameSize {
        SP, RECT
    }

    private String locationId;
    private ADGListener listener;
    private boolean running;
    private int requestCount;

    public ADG(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0xE0, 0x80, 0x20));
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    /** The view's size comes from its layout params here. */
    public void setAdFrameSize(AdFrameSize adFrameSize) {
    }

    public void setAdListener(ADGListener listener) {
        this.listener = listener;
    }

    /** Requests an ad for the location id; the reply comes on the main looper. */
    public void start() {
        if (locationId == null || locationId.isEmpty()) {
            return;
        }
        running = true;
        requestCount++;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (running && listener != null) {
                listener.onReceiveAd();
            }
        });
    }

    public void stop() {
        running = false;
    }

    public void pause() {
        running = false;
    }

    public void resume() {
        running = true;
    }

    public int getRequestCount() {
        return requestCount;
    }
}
