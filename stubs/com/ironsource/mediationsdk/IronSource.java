// Stand-in for the IronSource (LevelPlay) mediation SDK's IronSource facade (outside code, not served by any registry).
// Loads fill on the main looper and call the listener's ready/loaded callback; a show runs opened, (show succeeded |
// rewarded), closed in order on the main looper, and an ad not loaded reports the show-failed callback.
// What the SDK was handed stays readable: networkData (by network name, as handed to setNetworkData), loadData (per
// ad unit, each network's entry for that unit as it stood when the unit's last load started) and consent.
// Test seam: nextLoadError, when set, makes the next load (any ad unit) report onAdLoadFailed with that error.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public final class IronSource {

    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, BANNER }

    /** Error code reported when an ad is shown that has not been loaded. */
    static final int ERROR_NO_ADS_TO_SHOW = 509;

    public static IronSourceError nextLoadError;
    public static final Map<String, JSONObject> networkData = new HashMap<>();
    public static final Map<AD_UNIT, JSONObject> loadData = new EnumMap<>(AD_UNIT.class);
    public static Boolean consent;

    private static final Handler main = new Handler(Looper.getMainLooper());
    private static LevelPlayInterstitialListener interstitialListener;
    private static LevelPlayRewardedVideoManualListener rewardedListener;
    private static boolean interstitialReady;
    private static boolean rewardedReady;

    private IronSource() {}

    public static void init(Activity activity, String appKey, InitializationListener listener) {
        main.post(listener::onInitializationComplete);
    }

    public static void onPause(Activity activity) {}

    public static void onResume(Activity activity) {}

    public static void setConsent(boolean consent) {
        IronSource.consent = consent;
    }

    public static void setNetworkData(String networkKey, JSONObject data) {
        networkData.put(networkKey, data);
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setLevelPlayRewardedVideoManualListener(LevelPlayRewardedVideoManualListener listener) {
        rewardedListener = listener;
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedReady;
    }

    public static void loadInterstitial() {
        IronSourceError error = startLoad(AD_UNIT.INTERSTITIAL);
        main.post(() -> {
            LevelPlayInterstitialListener listener = interstitialListener;
            interstitialReady = error == null;
            if (listener == null) return;
            if (error != null) listener.onAdLoadFailed(error);
            else listener.onAdReady(new AdInfo(AD_UNIT.INTERSTITIAL.toString()));
        });
    }

    public static void loadRewardedVideo() {
        IronSourceError error = startLoad(AD_UNIT.REWARDED_VIDEO);
        main.post(() -> {
            LevelPlayRewardedVideoManualListener listener = rewardedListener;
            rewardedReady = error == null;
            if (listener == null) return;
            if (error != null) listener.onAdLoadFailed(error);
            else listener.onAdReady(new AdInfo(AD_UNIT.REWARDED_VIDEO.toString()));
        });
    }

    public static void showInterstitial(String placementName) {
        LevelPlayInterstitialListener listener = interstitialListener;
        AdInfo info = new AdInfo(AD_UNIT.INTERSTITIAL.toString());
        if (listener == null) return;
        if (!interstitialReady) {
            main.post(() -> listener.onAdShowFailed(noAdsToShow(AD_UNIT.INTERSTITIAL), info));
            return;
        }
        interstitialReady = false;
        main.post(() -> listener.onAdOpened(info));
        main.post(() -> listener.onAdShowSucceeded(info));
        main.post(() -> listener.onAdClosed(info));
    }

    public static void showRewardedVideo(String placementName) {
        LevelPlayRewardedVideoManualListener listener = rewardedListener;
        AdInfo info = new AdInfo(AD_UNIT.REWARDED_VIDEO.toString());
        if (listener == null) return;
        if (!rewardedReady) {
            main.post(() -> listener.onAdShowFailed(noAdsToShow(AD_UNIT.REWARDED_VIDEO), info));
            return;
        }
        rewardedReady = false;
        main.post(() -> listener.onAdOpened(info));
        main.post(() -> listener.onAdRewarded(new Placement(placementName), info));
        main.post(() -> listener.onAdClosed(info));
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    /** A destroyed or missing layout loads nothing. */
    public static void loadBanner(IronSourceBannerLayout banner, String placementName) {
        if (banner == null || banner.destroyed) return;
        IronSourceError error = startLoad(AD_UNIT.BANNER);
        main.post(() -> {
            if (banner.destroyed || banner.listener == null) return;
            if (error != null) banner.listener.onAdLoadFailed(error);
            else banner.listener.onAdLoaded(new AdInfo(AD_UNIT.BANNER.toString()));
        });
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        if (banner != null) banner.destroyed = true;
    }

    // Notes the network data that this load bids with and takes the test seam's error, if any.
    private static IronSourceError startLoad(AD_UNIT unit) {
        JSONObject used = new JSONObject();
        for (Map.Entry<String, JSONObject> entry : networkData.entrySet()) {
            Object unitData = entry.getValue().opt(unit.toString());
            if (unitData == null) continue;
            try {
                used.put(entry.getKey(), unitData);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        loadData.put(unit, used);
        IronSourceError error = nextLoadError;
        nextLoadError = null;
        return error;
    }

    private static IronSourceError noAdsToShow(AD_UNIT unit) {
        return new IronSourceError(ERROR_NO_ADS_TO_SHOW, "No " + unit + " ads to show");
    }
}
