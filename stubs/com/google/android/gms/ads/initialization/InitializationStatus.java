// Stand-in for the Google Mobile Ads SDK's InitializationStatus (outside code, not served by any registry).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
