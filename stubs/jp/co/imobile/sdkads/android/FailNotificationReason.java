// Stand-in for the i-mobile SDK's FailNotificationReason (outside code, not served by any registry).
package jp.co.imobile.sdkads.android;

/**
 * Why a spot failed: its ad could not be fetched, or a show found no ad ready.
 */
public enum FailNotificationReason {
    RESPONSE,
    AD_NOT_READY,
}
