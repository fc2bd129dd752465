/*
 * Manages full-screen interstitial ad spots through ImobileSdkAd. initialize must run before
 * addSpot, which creates a spot that registers itself with the SDK on the UI thread. Each spot
 * then tracks its ready and showing state from the SDK's listener callbacks. Showing an ad locks
 * the app session through CommonFunction and starts a short AdShowTimer delay before the SDK shows
 * the ad. The lock is released when the ad closes or fails, and game-side events go through
 * CommonFunction's interstitial callbacks.
 */
package com.dorsatro.gameengine;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.dorsatro.zombie.SmartApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.imobile.sdkads.android.FailNotificationReason;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;

public class InterstitialAdManager {

    private static InterstitialAdManager s_instance;
    /**
     * Set only by initialize; addSpot, pauseAds, resumeAds and destroyAds do nothing while it is
     * false.
     */
    private boolean enabled = false;
    private String publisherId = null;
    private String mediaId = null;
    /**
     * Stays null until initialize, which is why isSpotReady and showSpot check for null.
     */
    private List<InterstitialSpot> spots = null;

    private InterstitialAdManager() {
    }

    public static synchronized InterstitialAdManager getInstance() {
        if (s_instance == null) {
            s_instance = new InterstitialAdManager();
        }
        return s_instance;
    }

    /**
     * Before initialize, the call is silently ignored and the spot is never created. Spots with
     * the same ID are not merged.
     */
    public void addSpot(String spotId, boolean rewardEnabled) {
        if (!enabled)
            return;
        InterstitialSpot spot = new InterstitialSpot(publisherId, mediaId, spotId, rewardEnabled);
        spots.add(spot);
    }

    /**
     * Only the first call takes effect; later calls keep the original publisher and media IDs and
     * the existing spot list.
     */
    public synchronized void initialize(String publisherId, String mediaId) {
        if (enabled)
            return;
        this.publisherId = publisherId;
        this.mediaId = mediaId;
        spots = new ArrayList<>();
        enabled = true;
    }

    public boolean isSpotReady(String spotId) {
        if (spots == null)
            return false;
        // An empty ID asks whether any spot is ready; for example, with spots A (not ready) and B
        // (ready), the answer is true.
        if (spotId.isEmpty()) {
            Iterator<InterstitialSpot> i = spots.iterator();
            while (i.hasNext()) {
                InterstitialSpot spot = i.next();
                if (spot.isReady()) {
                    return true;
                }
            }
        } else {
            Iterator<InterstitialSpot> i = spots.iterator();
            while (i.hasNext()) {
                InterstitialSpot spot = i.next();
                if (!spot.getSpotId().contentEquals(spotId)) {
                    continue;
                }
                // Only the first spot with a matching ID decides the answer; an unknown ID falls
                // through to false.
                return spot.isReady();
            }
        }
        return false;
    }

    public void destroyAds() {
        if (!enabled)
            return;
        // Notifies the SDK as a whole instead of each spot individually.
        ImobileSdkAd.activityDestory();
    }

    /**
     * Stops every registered spot's ad loading; resumeAds starts them again.
     */
    public void pauseAds() {
        if (!enabled)
            return;
        Iterator<InterstitialSpot> i = spots.iterator();
        while (i.hasNext()) {
            InterstitialSpot spot = i.next();
            spot.pause();
        }
    }

    public void resumeAds() {
        if (!enabled)
            return;
        Iterator<InterstitialSpot> i = spots.iterator();
        while (i.hasNext()) {
            InterstitialSpot spot = i.next();
            spot.resume();
        }
    }

    // Sets the reward flag of the matching spot and shows its ad.
    public void showSpot(String spotId, boolean rewardEnabled) {
        // An unknown ID, or a call made before initialize, does nothing and raises no failure
        // callback.
        if (spots != null) {
            Iterator<InterstitialSpot> i = spots.iterator();
            while (i.hasNext()) {
                InterstitialSpot spot = i.next();
                if (!spot.getSpotId().contentEquals(spotId))
                    continue;
                spot.show(rewardEnabled);
                break;
            }
        }
    }

    /**
     * Keeps the SDK state of one spot and receives that spot's SDK events.
     */
    class InterstitialSpot extends ImobileSdkAdListener {

        /**
         * Becomes true only once registerSpot has run with an activity; every SDK call made by
         * pause, resume and isReady depends on it.
         */
        private boolean registered = false;
        private boolean ready;
        private boolean showing;
        private boolean rewardEnabled;
        private String publisherId;
        private String mediaId;
        String spotId;

        InterstitialSpot(String publisherId, String mediaId, String spotId, boolean rewardEnabled) {
            this.rewardEnabled = rewardEnabled;
            ready = false;
            showing = false;
            this.publisherId = publisherId;
            this.mediaId = mediaId;
            this.spotId = spotId;
            // Registration is posted to the UI thread, so the spot is not ready right after
            // construction. If there is no activity at this point, the spot is never registered.
            Activity activity = SmartApplication.getInstance().getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        registerSpot();
                    }
                });
            }
        }

        private void registerSpot() {
            Context context = SmartApplication.getInstance();
            boolean testMode = false;
            try {
                // Test mode comes from the "debug_build" manifest meta-data flag and defaults to
                // false when that flag is absent.
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = ai.metaData;
                testMode = bundle.getBoolean("debug_build", false);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            ImobileSdkAd.setTestMode(testMode);
            Activity activity = SmartApplication.getInstance().getActivity();
            if (activity != null) {
                // The spot is registered first, then the listener is attached and loading is
                // started, all keyed by spotId.
                ImobileSdkAd.registerSpotFullScreen(activity, publisherId, mediaId, spotId);
                registered = true;
                ImobileSdkAd.setImobileSdkAdListener(spotId, this);
                ImobileSdkAd.start(spotId);
            }
        }

        public String getSpotId() {
            return spotId;
        }

        /**
         * A spot counts as ready only after the SDK has reported a loaded ad and while no ad from
         * this spot is on screen.
         */
        public boolean isReady() {
            if (!registered)
                return false;
            return ready && !showing;
        }

        public void pause() {
            if (!registered)
                return;
            ImobileSdkAd.stop(spotId);
        }

        public void resume() {
            if (!registered)
                return;
            ImobileSdkAd.start(spotId);
        }

        public void show(boolean rewardEnabled) {
            // The flag is stored even when the ad cannot be shown, so later ready and close events
            // use the most recent value.
            this.rewardEnabled = rewardEnabled;

            if (isReady()) {
                Activity activity = SmartApplication.getInstance().getActivity();
                if (activity != null) {
                    // The session lock is taken before the ad appears and is released by
                    // onAdCloseCompleted or onFailed.
                    CommonFunction.getInstance().setAppSessionLock(true);
                    if (CommonFunction.getInstance().getInterstitialCallback()) {
                        CommonFunction.onAdsInterstitialWillStart();
                    }
                    activity.runOnUiThread(() -> {
                        // The 100 ms countdown is shorter than its 1000 ms interval, so in
                        // practice the timer just delays showAd by 100 ms.
                        new AdShowTimer(this, 100, 1000, activity).start();
                    });
                    return;
                }
            } else {
                // A show request on a spot that is not ready is reported as a failure right away.
                // If the spot is ready but no activity exists, nothing is reported.
                if (CommonFunction.getInstance().getInterstitialCallback()) {
                    CommonFunction.onAdsInterstitialFailed();
                }
            }
        }


        @Override
        public void onAdCliclkCompleted() {
        }

        @Override
        public void onAdCloseCompleted() {
            // For a rewarded show, the reward callback fires before the close callback.
            if (rewardEnabled) {
                if (CommonFunction.getInstance().getInterstitialCallback()) {
                    CommonFunction.onAdsInterstitialReward();
                }
            }
            if (CommonFunction.getInstance().getInterstitialCallback()) {
                CommonFunction.onAdsInterstitialDidClose();
            }
            showing = false;
            // ready stays false after a close, so the spot is not offered again until the SDK
            // reports another loaded ad.
            CommonFunction.getInstance().setAppSessionLock(false);
        }

        @Override
        public void onAdReadyCompleted() {
            ready = true;
            // The ready notification reaches the game only for spots whose current reward flag is
            // set.
            if (rewardEnabled) {
                if (CommonFunction.getInstance().getInterstitialCallback()) {
                    CommonFunction.onAdsInterstitialReady();
                }
            }
        }

        /**
         * Marking the spot as showing keeps isReady false while the ad is on screen.
         */
        @Override
        public void onAdShowCompleted() {
            ready = false;
            showing = true;
        }

        @Override
        public void onDismissAdScreen() {
        }

        /**
         * Any failure clears both flags and releases the session lock taken by show, so the app is
         * not left locked.
         */
        @Override
        public void onFailed(FailNotificationReason failNotificationReason) {
            if (CommonFunction.getInstance().getInterstitialCallback()) {
                CommonFunction.onAdsInterstitialFailed();
            }
            ready = false;
            showing = false;
            CommonFunction.getInstance().setAppSessionLock(false);
        }

        @Override
        public void onNativeAdDataReciveCompleted(List list) {
        }

        @Override
        public void onNativeAdImageReciveCompleted(Bitmap bitmap) {
        }
    }

}
