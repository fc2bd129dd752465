package com.dorsatro.gameengine;

import android.app.Activity;
import android.os.CountDownTimer;

/**
 * Defers showAd by millisInFuture; with 100 ms against a 1000 ms interval no ticks occur.
 */
class InterstitialShowTimer  extends CountDownTimer {
    final AdManager4.InterstitialAdWrapper wrapper;
    final Activity activity;
    InterstitialShowTimer(AdManager4.InterstitialAdWrapper wrapper, long millisInFuture, long countDownInterval, Activity activity) {
        super(millisInFuture, countDownInterval);
        this.wrapper = wrapper;
        this.activity = activity;
    }
    @Override
    public void onTick(long millisUntilFinished) {}
    @Override
    public void onFinish() {
        // Runs on the thread whose looper created the timer, which is the UI thread here.
        wrapper.interstitialAd.showAd(activity);
    }
}
