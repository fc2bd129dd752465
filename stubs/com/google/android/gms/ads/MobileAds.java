// Stand-in for the Google Mobile Ads SDK's MobileAds (outside code, not served by any registry).
// Test seam: set nextLoadError to an error code (e.g. 2, network error) and the next ad load of any
// kind (banner, interstitial, rewarded) fails with that code; it then goes back to -1 (no failure).
// lastRequest keeps the AdRequest the last load of any kind was handed. Set nextShowError to an error
// code and the next interstitial show fails with it (onAdFailedToShowFullScreenContent).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** Test seam: error code for the next load to fail with, -1 for none. */
    public static int nextLoadError = -1;
    public static int nextShowError = -1;
    public static AdRequest lastRequest;

    private MobileAds() {}

    /** Completes on the main looper. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus() {}));
    }

    /** Test devices change nothing here. */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
