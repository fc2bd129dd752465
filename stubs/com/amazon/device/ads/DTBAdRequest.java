// Stand-in for the Amazon Publisher Services SDK's DTBAdRequest (outside code, not served by any registry).
// A bid request succeeds on the main looper with a response made from the sizes (slots) it was asked for; a request
// without sizes fails. Test seam: failNextLoad, when set, makes the next request fail with that message.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class DTBAdRequest {
    public static String failNextLoad;

    private final List<DTBAdSize> sizes = new ArrayList<>();

    public DTBAdRequest() {}

    public void setSizes(DTBAdSize... sizes) {
        this.sizes.clear();
        for (DTBAdSize size : sizes) {
            if (size != null) this.sizes.add(size);
        }
    }

    public void loadAd(DTBAdCallback callback) {
        String failure = failNextLoad;
        failNextLoad = null;
        if (failure == null && sizes.isEmpty()) failure = "No ad size set for the bid request";
        List<DTBAdSize> asked = new ArrayList<>(sizes);
        String message = failure;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (message != null) callback.onFailure(new AdError(message));
            else callback.onSuccess(new DTBAdResponse(asked));
        });
    }
}
