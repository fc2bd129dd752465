// Stand-in for the Google Mobile Ads SDK's RewardedAd (outside code, not served by any registry).
// load fills on the main looper (or fails once with MobileAds.nextLoadError, the test seam); show runs
// shown, the reward, then dismissed on the main looper; an ad shows once, a second show reports the
// failure callback.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardedAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    private RewardedAd() {}

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        MobileAds.lastRequest = request;
        int error = MobileAds.nextLoadError;
        MobileAds.nextLoadError = -1;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error >= 0) {
                loadCallback.onAdFailedToLoad(new LoadAdError(error, "Rewarded load failed with code " + error));
            } else {
                loadCallback.onAdLoaded(new RewardedAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        FullScreenContentCallback target = callback;
        boolean reused = shown;
        shown = true;
        Handler handler = new Handler(Looper.getMainLooper());
        if (reused) {
            if (target != null) {
                handler.post(() -> target.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.")));
            }
            return;
        }
        if (target != null) {
            handler.post(target::onAdShowedFullScreenContent);
        }
        handler.post(() -> rewardListener.onUserEarnedReward(new RewardItem() {}));
        if (target != null) {
            handler.post(target::onAdDismissedFullScreenContent);
        }
    }
}
