// Stand-in for the Amazon Publisher Services SDK's AdError (outside code, not served by any registry).
package com.amazon.device.ads;

public final class AdError {
    private final String message;

    AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
