// Stand-in for Play In-App Review's ReviewException (outside code, not served by any registry);
// a() is its error code under the obfuscated name the project's callers write.
package com.google.android.play.core.review;

public class ReviewException extends Exception {
    private final int errorCode;

    ReviewException(int errorCode) {
        super("Review error code " + errorCode + ".");
        this.errorCode = errorCode;
    }

    public int a() {
        return errorCode;
    }
}
