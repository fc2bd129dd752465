/*
 * Delays the showing of an interstitial ad. Ticks do nothing; when the countdown ends, onFinish
 * asks ImobileSdkAd to show the ad of the spot the timer was built with, in the given activity.
 */
package com.dorsatro.gameengine;

import android.app.Activity;
import android.os.CountDownTimer;

import jp.co.imobile.sdkads.android.ImobileSdkAd;

class AdShowTimer extends CountDownTimer {

    final InterstitialAdManager.InterstitialSpot spot;
    final Activity activity;

    AdShowTimer(InterstitialAdManager.InterstitialSpot spot, long millisInFuture, long countDownInterval, Activity activity) {
        super(millisInFuture, countDownInterval);
        this.spot = spot;
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        ImobileSdkAd.showAd(activity, spot.spotId);
    }

}
