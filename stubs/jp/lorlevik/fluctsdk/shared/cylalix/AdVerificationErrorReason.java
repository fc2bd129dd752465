// Stand-in for the Lorlevik ad SDK's AdVerificationErrorReason (outside code, not served by any registry).
// code is the VAST 4.1 [REASON] macro value for a verification that was not executed.
package jp.lorlevik.fluctsdk.shared.cylalix;

public enum AdVerificationErrorReason {
    ERROR_DURING_RESOURCE_LOAD(3);

    public final int code;

    AdVerificationErrorReason(int code) {
        this.code = code;
    }
}
