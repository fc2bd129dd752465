/*
 * Waits out a 100 ms countdown started by the rewarded slot, then shows its ad on the activity and
 * reports an earned reward when video callbacks are on.
 */
package com.dorsatro.gameengine;

import android.app.Activity;
import android.os.CountDownTimer;

class RewardedCountdown extends CountDownTimer {
    final Activity activity;
    final AdManager3.RewardedSlot slot;

    RewardedCountdown(AdManager3.RewardedSlot slot, long millisInFuture, long countDownInterval, Activity activity)
    {
        super(millisInFuture, countDownInterval);
        this.slot = slot;
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // The reward listener fires on earning, apart from the slot's dismissal callback.
        slot.rewardedAd.show(activity, rewardItem -> {
            if (CommonFunction.getInstance().getVideoCallback()) {
                CommonFunction.onAdsVideoReward();
            }
        });
    }

    @Override
    public void onTick(long millisUntilFinished) {}
}
