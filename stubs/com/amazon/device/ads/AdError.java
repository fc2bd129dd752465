// Stand-in for the Amazon Publisher Services SDK's AdError (outside code, not served by any registry).
package com.amazon.device.ads;

public final class AdError {
    AdError(String message) {
    }
}
