// Stand-in for the Lorlevik ad SDK's AdnetworkStatus (outside code, not served by any registry).
package jp.lorlevik.fluctsdk.shared;

public enum AdnetworkStatus {
    LOADING,
    LOADED,
    NOT_DISPLAYABLE
}
