// Stand-in for the Lorlevik ad SDK's ChildDirectedConfigs (outside code, not served by any registry): whether
// the user is to be treated as a child under COPPA and/or GDPR.
package jp.lorlevik.fluctsdk;

public class ChildDirectedConfigs {
    private final boolean childForCOPPA;
    private final boolean childForGDPR;

    public ChildDirectedConfigs(boolean childForCOPPA, boolean childForGDPR) {
        this.childForCOPPA = childForCOPPA;
        this.childForGDPR = childForGDPR;
    }

    public static boolean isChildForCOPPAOrGDPR(ChildDirectedConfigs configs) {
        return configs != null && (configs.childForCOPPA || configs.childForGDPR);
    }
}
