/*
 * Receives the result of a rewarded ad load started by a RewardedSlot and updates that slot. A
 * success stores the ad, resets the failure count and reports readiness when video callbacks are
 * on. A failure clears the ad and may hold the loading flag for a back-off before the next load.
 */
package com.dorsatro.gameengine;

import android.os.CountDownTimer;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

class RewardedLoadCallback extends RewardedAdLoadCallback {
    final AdManager3.RewardedSlot slot;

    RewardedLoadCallback(AdManager3.RewardedSlot slot) {
        this.slot = slot;
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        slot.rewardedAd = rewardedAd;
        slot.loading = false;
        slot.loaded = true;
        slot.retryCount = 0;
        if (CommonFunction.getInstance().getVideoCallback()) {
            CommonFunction.onAdsVideoReady();
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError)
    {
        slot.rewardedAd = null;
        int code = adError.getCode();

        // The old count is compared: with maxRetries 5, five failures get a 60-second back-off,
        // and code 2 always does.
        if (slot.retryCount++ < AdManager3.maxRetries || code == 2) {
            slot.loaded = false;
            int retryDelayMillis = 60000;

            // Allow loading again after "retryDelayMillis" milliseconds.
            new CountDownTimer(retryDelayMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    slot.loading = false;
                }
            }.start();
        }
    }
}
