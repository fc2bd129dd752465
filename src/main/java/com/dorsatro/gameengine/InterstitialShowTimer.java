/*
 * Delays showing a loaded interstitial with a CountDownTimer and serves two callers: an AdManager2
 * interstitial, whose handler is shown without an activity, or an AdManager4 wrapper, whose ad is
 * shown with the activity given. Each constructor sets one of ad or wrapper and leaves the other
 * null, and onFinish chooses the path by checking ad.
 */
package com.dorsatro.gameengine;

import android.app.Activity;
import android.os.CountDownTimer;

class InterstitialShowTimer extends CountDownTimer {
    final AdManager2.InterstitialAd ad;
    final AdManager4.InterstitialAdWrapper wrapper;
    final Activity activity;

    InterstitialShowTimer(final AdManager2.InterstitialAd ad, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.ad = ad;
        this.wrapper = null;
        this.activity = null;
    }

    InterstitialShowTimer(AdManager4.InterstitialAdWrapper wrapper, long millisInFuture, long countDownInterval, Activity activity) {
        super(millisInFuture, countDownInterval);
        this.ad = null;
        this.wrapper = wrapper;
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (this.ad != null) {
            this.ad.handler.show();
            return;
        }
        wrapper.interstitialAd.showAd(activity);
    }
}
