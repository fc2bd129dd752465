// Stand-in for the Amazon Publisher Services SDK's DTBAdCallback (outside code, not served by any registry).
package com.amazon.device.ads;

public interface DTBAdCallback {
    void onFailure(AdError adError);
    void onSuccess(DTBAdResponse dtbAdResponse);
}
