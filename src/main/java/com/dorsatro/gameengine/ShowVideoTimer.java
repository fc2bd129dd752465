/*
 * Waits out its countdown, ignores the ticks and then shows the wrapper's SDK video;
 * RewardedVideoWrapper.show starts it with 100 ms and a one-second interval.
 */
package com.dorsatro.gameengine;

import android.os.CountDownTimer;

class ShowVideoTimer extends CountDownTimer {

    final RewardedAdManager.RewardedVideoWrapper wrapper;

    ShowVideoTimer(RewardedAdManager.RewardedVideoWrapper rewardedVideoWrapper, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.wrapper = rewardedVideoWrapper;
    }

    public void onTick(long millisUntilFinished) {
    }

    public void onFinish() {
        this.wrapper.video.show();
    }

}
