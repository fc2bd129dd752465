/*
 * Receives the result of an interstitial load started by an InterstitialSlot and writes it back
 * into that slot's fields. A success stores the ad, marks it loaded and resets the failure count.
 * A failure drops the ad and, while retries remain, keeps the loading flag set for a minute so
 * loadAd starts no new request until then.
 */
package com.dorsatro.gameengine;

import android.os.CountDownTimer;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    final AdManager3.InterstitialSlot slot;

    InterstitialLoadCallback(AdManager3.InterstitialSlot slot) {
        this.slot = slot;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        slot.interstitialAd = interstitialAd;
        slot.loading = false;
        slot.loaded = true;
        slot.retryCount = 0;
        if (slot.rewardOnClose && CommonFunction.getInstance().getInterstitialCallback())
        {
            CommonFunction.onAdsInterstitialReady();
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError)
    {
        slot.interstitialAd = null;
        int code = adError.getCode();

        // The old count is compared: with maxRetries 5, failures one to five pass and the sixth
        // does not, while code 2 always passes.
        if (slot.retryCount++ < AdManager3.maxRetries || code == 2) {
            int retryDelayMillis = 60000;
            slot.loaded = false;

            // Allow loading again after "retryDelayMillis" milliseconds.
            new CountDownTimer(retryDelayMillis, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish()
                {
                    slot.loading = false;
                }
            }.start();
        }
    }

}
