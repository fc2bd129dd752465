/*
 * Waits for the CountDownTimer to finish, then shows the rewarded video through the AdManager2
 * ad's handler, passing "1" as the show argument; onTick does nothing.
 */
package com.dorsatro.gameengine;

import android.os.CountDownTimer;

class RewardVideoShowTimer extends CountDownTimer {
    final AdManager2.RewardVideoAd ad;

    RewardVideoShowTimer(final AdManager2.RewardVideoAd ad, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.ad = ad;
    }

    public void onTick(long millisUntilFinished) {
    }

    public void onFinish() {
        this.ad.handler.show("1");
    }
}
