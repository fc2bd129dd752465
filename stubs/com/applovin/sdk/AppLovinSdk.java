// Stand-in for the AppLovin SDK's AppLovinSdk (outside code, not served by any registry).
// Test seams, each used up by the next ad load (MaxInterstitialAd, MaxRewardedAd, MaxAdView):
//   failNextLoad    - non-null: that load fails with this message (onAdLoadFailed);
//   nextNetworkName - non-null: the ad that load fills carries this network name (default "AppLovin");
//   nextRevenue     - what an impression of the ad that load fills pays, in USD (default 0).
// failNextShow, used up by the next full-screen show: non-null, the held ad is dropped and the show
// fails with this message (onAdDisplayFailed).
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {
    public static String failNextLoad;
    public static String nextNetworkName;
    public static double nextRevenue;
    public static String failNextShow;

    private static AppLovinSdk instance;
    private final AppLovinSdkConfiguration configuration = new AppLovinSdkConfiguration();

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    /** Reports completion on the main looper. */
    public void initialize(AppLovinSdkInitializationConfiguration initializationConfiguration, SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(configuration));
    }

    public AppLovinSdkConfiguration getConfiguration() {
        return configuration;
    }
}
