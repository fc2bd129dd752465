// Stand-in for the Google Mobile Ads SDK's InterstitialAd (outside code, not served by any registry).
// load fills on the main looper (or fails once with MobileAds.nextLoadError, the test seam); show runs
// shown then dismissed on the main looper; an ad shows once, a second show (or one that the test seam
// MobileAds.nextShowError fails) reports the failure callback.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public final class InterstitialAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    private InterstitialAd() {}

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        MobileAds.lastRequest = request;
        int error = MobileAds.nextLoadError;
        MobileAds.nextLoadError = -1;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error >= 0) {
                loadCallback.onAdFailedToLoad(new LoadAdError(error, "Interstitial load failed with code " + error));
            } else {
                loadCallback.onAdLoaded(new InterstitialAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        FullScreenContentCallback target = callback;
        boolean reused = shown;
        int error = MobileAds.nextShowError;
        MobileAds.nextShowError = -1;
        shown = true;
        Handler handler = new Handler(Looper.getMainLooper());
        if (target == null) {
            return;
        }
        if (reused) {
            handler.post(() -> target.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.")));
            return;
        }
        if (error >= 0) {
            handler.post(() -> target.onAdFailedToShowFullScreenContent(new AdError(error, "The ad failed to show.")));
            return;
        }
        handler.post(target::onAdShowedFullScreenContent);
        handler.post(target::onAdDismissedFullScreenContent);
    }
}
