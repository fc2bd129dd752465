// Stand-in for the Mintegral SDK's RewardInfo (outside code, not served by any registry).
package com.mbridge.msdk.out;

/**
 * What a closed ad earned: whether it was watched to the end.
 */
public class RewardInfo {
    private final boolean completeView;

    public RewardInfo(boolean completeView) {
        this.completeView = completeView;
    }

    public boolean isCompleteView() {
        return completeView;
    }
}
