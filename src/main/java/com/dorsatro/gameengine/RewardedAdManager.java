/*
 * Keeps one process-wide manager for rewarded video ads: a list of named placements and a single
 * wrapper around the ad SDK's rewarded video. init must run before addPlacement or
 * createRewardedVideo, since both return silently until it has. The wrapper creates and loads the
 * ad on the UI thread and tracks loading, loaded and opened flags. The SDK listener callbacks
 * update those flags and ask for a new load after a close or a play failure, while a load failure
 * holds off new loads for 60 seconds. Showing is delayed through ShowVideoTimer, and the game is
 * notified through CommonFunction whenever its video callback flag is set.
 */
package com.dorsatro.gameengine;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;

import com.dorsatro.zombie.SmartApplication;

import java.util.ArrayList;
import java.util.List;

import jp.lorlevik.fluctsdk.LorlevikErrorCode;
import jp.lorlevik.fluctsdk.LorlevikRewardedVideo;
import jp.lorlevik.fluctsdk.LorlevikRewardedVideoSettings;

public class RewardedAdManager {

    /**
     * Created lazily by getInstance, whose synchronized check keeps two threads from building
     * separate managers.
     */
    private static RewardedAdManager instance = null;

    private boolean initialized = false;
    /**
     * Null until init runs; isPlacementReady treats null as no placement ready.
     */
    private List<AdPlacement> placements = null;
    /**
     * Replaced by each createRewardedVideo call, so only the newest wrapper is used. Readers copy
     * it into a local so one null check covers the use.
     */
    private RewardedVideoWrapper rewardedVideo = null;

    private RewardedAdManager() {
    }

    public static synchronized RewardedAdManager getInstance() {
        if (instance == null) {
            instance = new RewardedAdManager();
        }
        return instance;
    }

    /**
     * Duplicate names are kept, but every lookup by name stops at the first match.
     */
    public void addPlacement(String id, String name, boolean enabled) {
        if (!this.initialized) return;
        AdPlacement placement = new AdPlacement(id, name, enabled);
        placements.add(placement);
    }

    public void createRewardedVideo(String groupId, String unitId) {
        if (!this.initialized) return;
        this.rewardedVideo = new RewardedVideoWrapper(groupId, unitId);
    }

    /**
     * A second call returns early and keeps the existing list, so placements added earlier
     * survive.
     */
    public synchronized void init() {
        if (this.initialized) return;
        placements = new ArrayList<>();
        this.initialized = true;
    }

    /**
     * An empty name asks whether any placement is available. Otherwise the first placement with
     * exactly that name decides, and an unknown name gives false. Example: with placements A
     * (available) and B (not available), "" gives true, "B" gives false and "C" gives false.
     */
    public boolean isPlacementReady(String name) {
        if (placements == null) return false;
        if (name.isEmpty()) {
            for (AdPlacement placement : placements) {
                if (placement.isAvailable()) {
                    return true;
                }
            }
        } else {
            for (AdPlacement placement : placements) {
                if (placement.getName().contentEquals(name)) {
                    return placement.isAvailable();
                }
            }
        }
        return false;
    }

    public boolean isAdLoaded() {
        RewardedVideoWrapper rewardedVideo = this.rewardedVideo;
        if (rewardedVideo == null) return false;
        // isReady also polls the SDK and may start a load, so this check has that side effect.
        return rewardedVideo.isReady();
    }

    /**
     * Only the first placement with the name is changed; an unknown name changes nothing.
     */
    public void setPlacementEnabled(String name, boolean enabled) {
        for (AdPlacement placement : placements) {
            if (placement.getName().contentEquals(name)) {
                placement.setEnabled(enabled);
                break;
            }
        }
    }

    public void showRewardedVideo() {
        RewardedVideoWrapper rewardedVideo = this.rewardedVideo;
        if (rewardedVideo == null) return;
        rewardedVideo.show();
    }

    private class AdPlacement {
        private boolean enabled;
        private boolean ready;
        private boolean active;
        private String id;
        private String name;

        AdPlacement(String id, String name, boolean enabled) {
            this.enabled = enabled;
            this.ready = false;
            this.active = true;
            this.id = id;
            this.name = name;
        }

        public String getName() {
            return this.name;
        }

        /**
         * Reads only ready and active; the enabled flag is not part of the result.
         */
        public boolean isAvailable() {
            return this.ready && this.active;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
            isAvailable();
        }
    }

    /**
     * Acts as its own SDK listener. loading blocks new load requests, loaded mirrors the SDK's
     * loaded state and opened marks an ad on screen; loadIfNeeded starts a load only when all
     * three are false.
     */
    class RewardedVideoWrapper implements LorlevikRewardedVideo.Listener {

        private String groupId;
        private String unitId;

        /**
         * Package-visible so ShowVideoTimer can call show on it; null until initVideo has run on
         * the UI thread.
         */
        LorlevikRewardedVideo video;

        private boolean loading = false;
        private boolean loaded = false;
        private boolean opened = false;

        RewardedVideoWrapper(String groupId, String unitId) {
            this.groupId = groupId;
            this.unitId = unitId;

            SmartApplication smartApplication = SmartApplication.getInstance();
            Activity activity = smartApplication.getActivity();
            if (activity != null) {
                // With no activity the SDK video is never created, and every readiness check then
                // returns false.
                activity.runOnUiThread(() -> initVideo());
            }
        }

        private void initVideo() {
            // Check Build Type
            boolean isDebugBuild = false;
            SmartApplication smartApplication = SmartApplication.getInstance();
            try {
                ApplicationInfo applicationInfo = smartApplication.getPackageManager().getApplicationInfo(smartApplication.getPackageName(), PackageManager.GET_META_DATA);
                // Reads the debug_build manifest meta-data flag, default false, which switches the
                // SDK's test and debug modes.
                isDebugBuild = applicationInfo.metaData.getBoolean("debug_build", false);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            LorlevikRewardedVideoSettings settings = new LorlevikRewardedVideoSettings.Builder()
                    .appLovinActiveStatus(false) // Disable AppLovin Ads
                    .unityAdsActiveStatus(false) // Disable UnityAds Ads
                    .testMode(isDebugBuild)
                    .debugMode(isDebugBuild)
                    .build();

            video = LorlevikRewardedVideo.getInstance(this.groupId, this.unitId, SmartApplication.getInstance().getActivity(), settings);
            // Set listener for Rewarded Video.
            video.setListener(this);
            // Set before loadAd so that loadIfNeeded does not start a second load while this one
            // is pending.
            loading = true;
            video.loadAd();
        }

        private void loadIfNeeded() {
            if (video == null || loading || loaded || opened) return;
            Activity activity = SmartApplication.getInstance().getActivity();
            if (activity != null) {
                // The flag is set before the posted load runs, so repeated isReady polls queue
                // only one load.
                loading = true;
                activity.runOnUiThread(() -> video.loadAd());
            }
        }

        public boolean isReady() {
            LorlevikRewardedVideo video = this.video;
            if (video == null) return false;
            // Refreshes loaded from the SDK on every call, then starts a load if nothing is
            // pending or on screen. The result is true only for a loaded ad that is not already
            // opened.
            loaded = video.isAdLoaded();
            loadIfNeeded();
            return (loaded && !opened);
        }

        public void show() {
            if (isReady()) {
                SmartApplication smartApplication = SmartApplication.getInstance();
                Activity activity = smartApplication.getActivity();
                if (activity != null) {
                    // The session lock set here is cleared again in onClosed or onFailedToPlay.
                    CommonFunction.getInstance().setAppSessionLock(true);
                    if (CommonFunction.getInstance().getVideoCallback()) {
                        CommonFunction.onAdsVideoWillStart();
                    }
                    // The show is deferred 100 ms through ShowVideoTimer. The timer is created on
                    // the UI thread because a CountDownTimer runs its callbacks on the looper of
                    // the thread that creates it.
                    activity.runOnUiThread(() -> new ShowVideoTimer(RewardedVideoWrapper.this, 100, 1000).start());
                }
            } else {
                // With no ad ready, the game gets a failure callback at once instead of a show.
                if (CommonFunction.getInstance().getVideoCallback()) {
                    CommonFunction.onAdsVideoFailed();
                }
            }
        }

        @Override
        public void onStarted(String groupId, String unitId) {

        }

        @Override
        public void onShouldReward(String groupId, String unitId) {
            // User deserves reward for watching video. Code here to give user the reward.
            if (CommonFunction.getInstance().getVideoCallback()) {
                CommonFunction.onAdsVideoReward();
            }
        }

        @Override
        public void onClosed(String groupId, String unitId) {
            if (CommonFunction.getInstance().getVideoCallback()) {
                CommonFunction.onAdsVideoDidClose();
            }
            // Clearing opened lets loadIfNeeded fetch the next ad.
            opened = false;
            CommonFunction.getInstance().setAppSessionLock(false);
            loadIfNeeded();
        }

        @Override
        public void onFailedToLoad(String groupId, String unitId, LorlevikErrorCode lorlevikErrorCode) {
            // loading stays true for 60 seconds, with the one-second ticks ignored, so
            // loadIfNeeded makes no new attempt until onFinish clears it.
            loaded = false;
            new CountDownTimer(60000, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    loading = false;
                }
            }.start();
        }

        @Override
        public void onFailedToPlay(String groupId, String unitId, LorlevikErrorCode lorlevikErrorCode) {
            if (CommonFunction.getInstance().getVideoCallback()) {
                CommonFunction.onAdsVideoFailed();
            }
            // Resets the show state and releases the session lock so that a new load can start
            // right away.
            loaded = false;
            opened = false;
            CommonFunction.getInstance().setAppSessionLock(false);
            loadIfNeeded();
        }

        @Override
        public void onLoaded(String groupId, String unitId) {
            // Clearing loading lets a later load start once this ad has been used.
            loading = false;
            loaded = true;
            if (CommonFunction.getInstance().getVideoCallback()) {
                CommonFunction.onAdsVideoReady();
            }
        }

        @Override
        public void onOpened(String groupId, String unitId) {
            // An opened ad counts as used: opened keeps isReady false and blocks loads until
            // onClosed or onFailedToPlay.
            loaded = false;
            opened = true;
        }

    }

}
