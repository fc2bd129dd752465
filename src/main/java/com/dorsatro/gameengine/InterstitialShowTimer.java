package com.dorsatro.gameengine;

import android.os.CountDownTimer;

class InterstitialShowTimer extends CountDownTimer {
    final AdManager2.InterstitialAd2 ad;

    InterstitialShowTimer(final AdManager2.InterstitialAd2 ad, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.ad = ad;
    }

    public void onTick(long millisUntilFinished) {
    }

    /**
     * Runs about 100 ms after start. handler is non-null here because show() checked isReady().
     */
    public void onFinish() {
        this.ad.handler.show();
    }
}
