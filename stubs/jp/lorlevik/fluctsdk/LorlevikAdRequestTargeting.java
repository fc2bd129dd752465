// Stand-in for the Lorlevik ad SDK's LorlevikAdRequestTargeting (outside code, not served by any registry).
package jp.lorlevik.fluctsdk;

public class LorlevikAdRequestTargeting {
    private final ChildDirectedConfigs childDirectedConfigs;

    public LorlevikAdRequestTargeting(ChildDirectedConfigs childDirectedConfigs) {
        this.childDirectedConfigs = childDirectedConfigs;
    }

    public ChildDirectedConfigs getChildDirectedConfigs() {
        return childDirectedConfigs;
    }
}
