// Stand-in for the Amazon Publisher Services SDK's DTBAdResponse (outside code, not served by any registry):
// the bid for the sizes (slots) a DTBAdRequest asked for.
package com.amazon.device.ads;

import java.util.List;

public final class DTBAdResponse {
    private final List<DTBAdSize> ads;

    DTBAdResponse(List<DTBAdSize> ads) {
        this.ads = ads;
    }

    public List<DTBAdSize> getDTBAds() {
        return ads;
    }
}
