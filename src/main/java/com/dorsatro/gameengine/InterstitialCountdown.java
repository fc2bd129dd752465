/*
 * Waits out a 100 ms countdown, as the interstitial slot starts it on the UI thread, then shows
 * that slot's loaded interstitial on the given activity.
 */
package com.dorsatro.gameengine;

import android.app.Activity;
import android.os.CountDownTimer;

class InterstitialCountdown extends CountDownTimer {
    final Activity activity;
    final AdManager3.InterstitialSlot slot;

    InterstitialCountdown(AdManager3.InterstitialSlot slot, long millisInFuture, long countDownInterval, Activity activity) {
        super(millisInFuture, countDownInterval);
        this.slot = slot;
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // Relies on the slot still holding its ad; the show callback clears it only after showing.
        slot.interstitialAd.show(activity);
    }

    @Override
    public void onTick(long millisUntilFinished) {}
}
