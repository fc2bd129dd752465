// Stand-in for the maio SDK's obfuscated failure reason (outside code, not served by any registry), under the
// name its caller uses. Each name is one of LorlevikRewardedVideoMaio.FailNotificationReasonExtend's, which the
// adapter maps with valueOf(toString()); the Extend enum's own three (INVALID_ARGUMENT, NO_ACTIVITY,
// NOT_LOADED) are the adapter's.
package r4;

public enum a_2 {
    RESPONSE,
    NETWORK_NOT_READY,
    NETWORK,
    UNKNOWN,
    AD_STOCK_OUT,
    VIDEO
}
