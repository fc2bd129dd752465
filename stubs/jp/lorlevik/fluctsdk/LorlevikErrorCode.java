// Stand-in for the Lorlevik ad SDK's LorlevikErrorCode (outside code, not served by any registry).
package jp.lorlevik.fluctsdk;

public enum LorlevikErrorCode {
    NO_ADS,
    LOAD_FAILED,
    VIDEO_PLAY_FAILED,
    NOT_CERTIFIED_ADNETWORK_BY_GOOGLE_PLAY
}
