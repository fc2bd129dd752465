// Stand-in for the Lorlevik ad SDK's parsed VAST ad (outside code, not served by any registry): what the
// project reads (ad systems, creative ids, linear duration and skip offset in seconds) plus the ad's
// "verificationNotExecuted" tracking URLs, which LorlevikOpenMeasurement's stand-in hands on.
package jp.lorlevik.fluctsdk.shared.vast;

import java.util.List;

public class VastAd {
    public final Creative creative;
    public final List<String> verificationNotExecutedTrackings;
    private final List<String> adSystems;
    private final List<String> creativeIds;

    public VastAd(List<String> adSystems, List<String> creativeIds, Creative creative,
                  List<String> verificationNotExecutedTrackings) {
        this.adSystems = adSystems;
        this.creativeIds = creativeIds;
        this.creative = creative;
        this.verificationNotExecutedTrackings = verificationNotExecutedTrackings;
    }

    public List<String> getAdSystems() {
        return adSystems;
    }

    public List<String> getCreativeIds() {
        return creativeIds;
    }

    public static class Creative {
        public final Linear linear;

        public Creative(Linear linear) {
            this.linear = linear;
        }
    }

    public static class Linear {
        public final Float duration;
        public final Float skipoffset;

        public Linear(Float duration, Float skipoffset) {
            this.duration = duration;
            this.skipoffset = skipoffset;
        }
    }
}
