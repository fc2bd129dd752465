/*
 * Keeps one shared manager that runs AppLovin MAX banner, interstitial and rewarded ads for the
 * game engine. After a single initialize call starts the SDK on the UI thread and creates the
 * lists, the add methods register wrappers, and the show, hide and ready methods find them by
 * banner id or unit id. Each wrapper builds its SDK object on the UI thread through the
 * application's current activity and answers its own SDK callbacks. Interstitial and rewarded
 * wrappers keep loading, ready and showing flags that gate loads and shows, and report to the
 * engine through CommonFunction callbacks and a session lock. Each wrapper's revenue callback
 * forwards the paid amount to AppsFlyer.
 */
package com.dorsatro.gameengine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.appsflyer.AFAdRevenueData;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.MediationNetwork;
import com.dorsatro.zombie.SmartApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdManager4 {
    private static AdManager4 sInstance;

    /**
     * Synchronized, so two threads calling at once cannot each build an instance; the manager is
     * created on the first call and reused after that.
     */
    public static synchronized AdManager4 getInstance() {
        if (sInstance == null) {
            sInstance = new AdManager4();
        }
        return sInstance;
    }


    private AdManager4() {
    }


    /**
     * Set only at the end of initialize. While it is false the add methods do nothing and the
     * lists stay null, and the query and show methods check for that null.
     */
    private boolean initialized = false;
    private List<BannerAdWrapper> bannerAds = null;
    private List<InterstitialAdWrapper> interstitialAds = null;
    /**
     * Only one rewarded wrapper is kept, and each addRewarded call replaces the one before it.
     */
    private RewardedAdWrapper rewardedAd = null;

    /**
     * Without an activity the SDK is not started, but the lists are still created and initialized
     * still becomes true, so later calls return at once and do not start the SDK.
     */
    public synchronized void initialize(String sdkKey) {
        if(initialized) {
            return;
        }
        Activity activity = SmartApplication.getInstance().getActivity();
        if(activity!=null) {
            // The SDK start and its completion callback run through the UI thread; the engine
            // hears of completion only when CommonFunction reports that it wants the init
            // callback.
            activity.runOnUiThread(() -> {
                AppLovinSdkInitializationConfiguration config = AppLovinSdkInitializationConfiguration.builder(sdkKey, activity)
                        .setMediationProvider("max")
                        .build();
                AppLovinSdk.getInstance(activity).initialize(config, configuration -> {
                    if(CommonFunction.getInstance().getAdsInitCallback()) {
                        CommonFunction.onAdsInitCompleted("AppLovin");
                    }
                });
            });
        }

        // The lists are created even when no activity was found, so add calls after this point
        // always store their wrappers.
        bannerAds = new ArrayList<BannerAdWrapper>();
        interstitialAds = new ArrayList<InterstitialAdWrapper>();


        initialized = true;
    }

    /**
     * Ignored before initialize. Duplicate ids are stored, but showBanner and hideBanner only
     * ever reach the first one.
     */
    public void addBanner(int id, String adUnitId, float coinX, float coinY, float width, float height, float coinWidth, float coinHeight, float screenWidth, float screenHeight) {
        if(!initialized) {
            return;
        }
        BannerAdWrapper banner = new BannerAdWrapper(id, adUnitId, coinX, coinY, width, height, coinWidth, coinHeight, screenWidth, screenHeight);
        bannerAds.add(banner);
    }
    /**
     * Ignored before initialize. Duplicate unit ids are stored, but every lookup by unit id
     * reaches only the first wrapper.
     */
    public void addInterstitial(String adUnitId) {
        if(!initialized) {
            return;
        }

        InterstitialAdWrapper interstitial = new InterstitialAdWrapper(adUnitId);
        interstitialAds.add(interstitial);
    }

    /**
     * Ignored before initialize; otherwise the new wrapper becomes the only one the manager can
     * reach.
     */
    public void addRewarded(String adUnitId){
        if(!initialized) {
            return;
        }

        rewardedAd = new RewardedAdWrapper(adUnitId);
    }

    /**
     * The first wrapper with a matching unit id answers. An unknown id, or a call before
     * initialize, returns false.
     */
    public boolean isInterstitialReady(String adUnitId) {
        if(interstitialAds!=null) {
            for(InterstitialAdWrapper interstitial : interstitialAds) {
                if(interstitial.adUnitId.equals(adUnitId)) {
                    return interstitial.isReady();
                }
            }
        }
        return false;
    }

    /**
     * False when addRewarded never ran or ran before initialize.
     */
    public boolean isRewardedReady() {
        if(rewardedAd==null) {
            return false;
        }
        return rewardedAd.isReady();
    }


    /**
     * An unknown unit id, or a call before initialize, does nothing and sends no failure callback;
     * the engine hears of a failure only from a wrapper that was found.
     */
    public void showInterstitial(String adUnitId, boolean reward) {
        if(interstitialAds!=null) {
            for(InterstitialAdWrapper interstitial : interstitialAds) {
                if(interstitial.adUnitId.equals(adUnitId)) {
                    interstitial.showInterstitial(adUnitId, reward);
                    return;
                }
            }
        }
    }

    /**
     * Returns quietly when there is no rewarded wrapper; otherwise the single wrapper handles the
     * call, whatever unit id is passed.
     */
    public void showRewarded(String adUnitId) {
        if(rewardedAd==null) {
            return;
        }
        rewardedAd.showRewarded(adUnitId);
    }

    /**
     * Banners are matched by their numeric id, not by unit id; an unknown id does nothing.
     */
    public void showBanner(int id) {
        if(bannerAds!=null) {
            for(BannerAdWrapper banner: bannerAds) {
                if(banner.getId()==id) {
                    banner.show();
                    return;
                }
            }
        }
    }
    public void hideBanner(int id) {
        if(bannerAds!=null) {
            for(BannerAdWrapper banner: bannerAds) {
                if(banner.getId()==id) {
                    banner.hide();
                    return;
                }
            }
        }
    }

    /**
     * Shows one MAX banner over the game at a point given by coinX and coinY against coinWidth and
     * coinHeight, scaled to fit the screen. The view is built once, and show and hide then attach
     * it to or detach it from the engine's ads layout.
     */
    private class BannerAdWrapper implements MaxAdViewAdListener, MaxAdRevenueListener {
        private FrameLayout container;
        private FrameLayout.LayoutParams layoutParams;
        private MaxAdView adView;
        private final int id;
        private final float coinX, coinY, width, height, coinWidth, coinHeight, screenWidth, screenHeight;
        private final String  adUnitId;
        /**
         * Holds the requested state. It changes at once on the calling thread, while the view
         * change happens later on the UI thread.
         */
        private boolean visible;
        /**
         * Ratio between the banner's drawn width in dp and its nominal width; it starts at 1 and
         * is set in createBanner.
         */
        private float scale;

        BannerAdWrapper(int id, String adUnitId, float coinX, float coinY, float width, float height, float coinWidth, float coinHeight, float screenWidth, float screenHeight) {
            this.id=id;
            this.coinX=coinX;
            this.coinY=coinY;
            this.width=width;
            this.height=height;
            this.coinWidth=coinWidth;
            this.coinHeight=coinHeight;
            this.screenWidth=screenWidth;
            this.screenHeight=screenHeight;
            this.visible=false;
            this.scale = 1;
            this.adUnitId=adUnitId;
            // Without an activity createBanner never runs, adView stays null, and show and hide
            // return early.
            Activity activity = SmartApplication.getInstance().getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> createBanner());
            }
        }

        /**
         * Runs on the UI thread. It works out the pixel size and position, then creates the view
         * and starts its first load.
         */
        private void createBanner() {
            Context context = SmartApplication.getInstance();
            container = new FrameLayout(context);
            container.setBackgroundColor(Color.TRANSPARENT);

            // width and height are cast to int before the dp conversion, so any fraction is
            // dropped.
            float adWidthPx = DensityUtil.dpToPx(context, (int) width);
            float adHeightPx = DensityUtil.dpToPx(context, (int) height);

            // Screens whose height is less than 1.5 times their width fit the banner by height,
            // and taller ones fit it by width; a 1080 high, 1920 wide screen has a ratio of 0.5625
            // and takes the height branch.
            float ratio = screenHeight / screenWidth;
            float fitScale;
            if(ratio < 1.5f) {
                // Example for the height branch: height 50 and coinHeight 1280 give coinRatioY
                // 0.078125; with screenHeight 1080 and adHeightPx 150, fitScale is 0.5625 and adH
                // is 84.
                float coinRatioY = height * 2.0f / coinHeight;
                fitScale = screenHeight * coinRatioY / adHeightPx;
            } else {
                // Example: width 320, coinWidth 640 gives coinRatioX = 1. With screenWidth 1080
                // and adWidthPx 960, fitScale = 1.125, so adW = 1080.
                float coinRatioX = width * 2.0f / coinWidth;
                fitScale = screenWidth * coinRatioX / adWidthPx;
            }

            // The float-to-int cast truncates; adHeightPx 150 at fitScale 1.125 gives adH 168, not
            // 169.
            int adW = (int) (adWidthPx * fitScale);
            int adH = (int) (adHeightPx * fitScale);


            // Centres the container on the coin point. x turns coinX into screen pixels and
            // subtracts half the width; y flips the axis because coinY counts up from the bottom.
            // Example: coinX 320 of coinWidth 640 on a 1080 wide screen, with adW 1080, gives x 0.
            container.setX(coinX/coinWidth*screenWidth - adW/2.0f);
            container.setY(screenHeight - adH/2.0f - coinY/coinHeight*screenHeight);

            // The banner's layout size is fixed at adW by adH, and show reuses these params when
            // it adds the container.
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.width = adW;
            layoutParams.height = adH;

            // Turns adW back into dp and divides it by the nominal width to get the view scale.
            // Example: adW 1080 at density 3 is 360 dp, and 360 over width 320 gives a scale of
            // 1.125.
            float density = context.getResources().getDisplayMetrics().density;
            float appLovinAdWidthDp  = adW / density;
            this.scale = appLovinAdWidthDp / width;


            adView = new MaxAdView(adUnitId, context);
            adView.setListener(this);
            adView.setRevenueListener(this);
            // Scaling changes only how the banner is drawn, about the view's pivot, which defaults
            // to its centre; the layout box stays adW by adH.
            adView.setScaleX(this.scale);
            adView.setScaleY(this.scale);

            container.addView(adView, layoutParams);

            // The first load happens here, before the container is attached; show and hide only
            // start and stop auto refresh.
            adView.loadAd();
        }
        public int getId() {
            return id;
        }

        /**
         * Returns early if the view was never built. Because visible flips before any UI work, a
         * second hide in a row returns at once and queues nothing.
         */
        public void hide() {
            if(adView==null) {
                return;
            }
            if(visible) {
                visible = false;
            } else {
                return;
            }
            Activity activity = SmartApplication.getInstance().getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    ViewGroup layout = SmartApplication.getInstance().getAdsLayout();
                    // The parent check makes a removal that was already done, or a container that
                    // was never added, a no-op, and auto refresh stops only when the container is
                    // actually removed.
                    if (layout != null && container.getParent() != null) {
                        layout.removeView(container);
                        adView.stopAutoRefresh();
                    }
                });
            }
        }
        /**
         * Mirrors hide. A show before createBanner has run returns without setting visible, so a
         * later show can still work.
         */
        public void show() {
            if(adView==null) {
                return;
            }
            if(!visible) {
                visible = true;
            } else {
                return;
            }
            Activity activity = SmartApplication.getInstance().getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    ViewGroup layout = SmartApplication.getInstance().getAdsLayout();
                    // Android does not let a view that already has a parent be added again, so
                    // this check keeps a queued show from adding the container twice.
                    if (layout != null && container.getParent() == null) {
                        layout.addView(container, layoutParams);
                        adView.startAutoRefresh();
                    }
                });
            }
        }

        /**
         * The banner ignores load, display, click and expand events; only revenue is acted on.
         */
        @Override
        public void onAdLoaded(MaxAd ad) {}

        @Override
        public void onAdDisplayed(MaxAd ad) {}

        @Override
        public void onAdHidden(MaxAd ad) {}

        @Override
        public void onAdClicked(MaxAd ad) {}

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {}

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {}

        @Override
        public void onAdCollapsed(MaxAd ad) {}

        @Override
        public void onAdExpanded(MaxAd ad) {}
        /**
         * Maps the network name to AppsFlyer's MediationNetwork by substring, taking the first
         * match in the order shown. An empty name, or one containing applovin, counts as direct
         * monetization, and an unmatched name stays CUSTOM_MEDIATION. Example: "Google AdMob"
         * lowercases to "google admob" and becomes GOOGLE_ADMOB.
         */
        @Override
        public void onAdRevenuePaid(MaxAd maxAd) {
            MediationNetwork mediationNetwork = MediationNetwork.CUSTOM_MEDIATION;
            String mediatorType = maxAd.getNetworkName().toLowerCase();
            if(mediatorType.isEmpty() || mediatorType.contains("applovin")) {
                mediationNetwork = MediationNetwork.DIRECT_MONETIZATION_NETWORK;
            } else if(mediatorType.contains("admob")) {
                mediationNetwork = MediationNetwork.GOOGLE_ADMOB;
            } else if(mediatorType.contains("fyber")) {
                mediationNetwork = MediationNetwork.FYBER;
            } else if(mediatorType.contains("chartboost")) {
                mediationNetwork = MediationNetwork.CHARTBOOST;
            } else if(mediatorType.contains("ironsource")) {
                mediationNetwork = MediationNetwork.IRONSOURCE;
            } else if(mediatorType.contains("unity")) {
                mediationNetwork = MediationNetwork.UNITY;
            }

            // Reports the revenue in USD with applovin as the mediation name, and adds the SDK's
            // country code, the ad unit and the format as extra parameters.
            AFAdRevenueData adRevenueData = new AFAdRevenueData("applovin", mediationNetwork, "USD", maxAd.getRevenue());
            Map<String, Object> additionalParameters = new HashMap<>();
            additionalParameters.put("country", AppLovinSdk.getInstance(SmartApplication.getInstance()).getConfiguration().getCountryCode());
            additionalParameters.put("ad_unit", maxAd.getAdUnitId());
            additionalParameters.put("ad_type", maxAd.getFormat());

            AppsFlyerLib.getInstance().logAdRevenue(adRevenueData, additionalParameters);
        }
    }
    /**
     * Wraps one MAX interstitial. loading blocks overlapping loads, ready marks a loaded ad that
     * has not yet been shown, and showing marks an ad on screen; loadInterstitial does nothing
     * while any of the three is set.
     */
    class InterstitialAdWrapper implements MaxAdListener, MaxAdRevenueListener {
        MaxInterstitialAd interstitialAd;
        /**
         * Set on every showInterstitial call and read when the ad closes; when it is true, the
         * engine gets a reward callback before the close callback.
         */
        private boolean rewardPending = false;
        private boolean loading = false;
        private boolean ready = false;
        private boolean showing = false;

        private final String adUnitId;
        InterstitialAdWrapper(String adUnitId) {
            rewardPending = false;
            loading = false;
            ready = false;
            showing = false;
            this.adUnitId = adUnitId;
            // Without an activity createAd never runs, interstitialAd stays null, and isReady
            // always answers false.
            Activity activity = SmartApplication.getInstance().getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> createAd());
            }
        }
        private void createAd() {
            Context context = SmartApplication.getInstance();
            interstitialAd = new MaxInterstitialAd(adUnitId, context);
            interstitialAd.setListener(this);
            interstitialAd.setRevenueListener(this);
            loadInterstitial();
        }
        /**
         * False until the ad object is made on the UI thread (never, without an activity). Then
         * asks the SDK. A negative answer also starts a load as a side effect. A positive answer
         * still needs ready set and no ad on screen.
         */
        public boolean isReady() {
            if(interstitialAd == null) {
                return false;
            }
            if(!interstitialAd.isReady()) {
                loadInterstitial();
                return false;
            }
            if(ready && !showing) {
                return true;
            }
            return false;
        }
        /**
         * Runs only once interstitialAd exists: from createAd, from isReady after its null check,
         * and from the close and display-failure callbacks. Without an activity it does nothing
         * and loading stays false.
         */
        public void loadInterstitial() {
            if(loading || ready || showing) {
                return;
            }

            Activity activity = SmartApplication.getInstance().getActivity();
            if (activity != null) {
                loading = true;
                // If the SDK already holds a loaded ad, ready is set without a new request.
                // Otherwise loading stays true until onAdLoaded, or until 60 s after
                // onAdLoadFailed.
                if(interstitialAd.isReady()) {
                    loading = false;
                    ready = true;
                    return;
                }
                activity.runOnUiThread(() -> interstitialAd.loadAd());
            }
        }
        /**
         * rewardPending is set before the ready check, so the flag also changes on a failed call.
         * When the ad is not ready the engine gets a failure callback and nothing is shown; when
         * it is ready but there is no activity, no callback is sent at all.
         */
        public void showInterstitial(String adUnitId, boolean reward) {
            rewardPending = reward;
            if(isReady()) {

            } else {
                if(CommonFunction.getInstance().getInterstitialCallback()) {
                    CommonFunction.onAdsInterstitialFailed();
                }
                return;
            }
            Activity activity = SmartApplication.getInstance().getActivity();
            if (activity != null) {
                // The session lock is taken before the show and released in onAdHidden or
                // onAdDisplayFailed.
                CommonFunction.getInstance().setAppSessionLock(true);
                if(CommonFunction.getInstance().getInterstitialCallback()) {
                    CommonFunction.onAdsInterstitialWillStart();
                }
                activity.runOnUiThread(() -> {
                    // The timer is built inside runOnUiThread, so its callbacks run on the main
                    // thread; it fires about 100 ms later, and the ad is not shown any sooner.
                    CountDownTimer timer = new InterstitialShowTimer(InterstitialAdWrapper.this, 100, 1000, activity);
                    timer.start();
                });
            }
        }
        @Override
        public void onAdDisplayed(MaxAd ad) {
            ready = false;
            showing = true;
        }
        @Override
        public void onAdHidden(MaxAd ad) {
            if(rewardPending && CommonFunction.getInstance().getInterstitialCallback()) {
                CommonFunction.onAdsInterstitialReward();
            }
            if(CommonFunction.getInstance().getInterstitialCallback()) {
                CommonFunction.onAdsInterstitialDidClose();
            }
            showing = false;
            CommonFunction.getInstance().setAppSessionLock(false);
            loadInterstitial();
        }
        @Override
        public void onAdClicked(MaxAd ad) {}
        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            ready = false;
            new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {}
                @Override
                public void onFinish() {
                    loading = false;
                }
            }.start();
        }
        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            if(CommonFunction.getInstance().getInterstitialCallback()) {
                CommonFunction.onAdsInterstitialFailed();
            }
            ready = false;
            showing = false;
            CommonFunction.getInstance().setAppSessionLock(false);
            loadInterstitial();
        }
        @Override
        public void onAdLoaded(MaxAd ad) {
            loading = false;
            ready = true;

            if(CommonFunction.getInstance().getInterstitialCallback()) {
                CommonFunction.onAdsInterstitialReady();
            }
        }
        @Override
        public void onAdRevenuePaid(MaxAd maxAd) {
            MediationNetwork mediationNetwork = MediationNetwork.CUSTOM_MEDIATION;
            String mediatorType = maxAd.getNetworkName().toLowerCase();
            if(mediatorType.isEmpty() || mediatorType.contains("applovin")) {
                mediationNetwork = MediationNetwork.DIRECT_MONETIZATION_NETWORK;
            } else if(mediatorType.contains("admob")) {
                mediationNetwork = MediationNetwork.GOOGLE_ADMOB;
            } else if(mediatorType.contains("fyber")) {
                mediationNetwork = MediationNetwork.FYBER;
            } else if(mediatorType.contains("chartboost")) {
                mediationNetwork = MediationNetwork.CHARTBOOST;
            } else if(mediatorType.contains("ironsource")) {
                mediationNetwork = MediationNetwork.IRONSOURCE;
            } else if(mediatorType.contains("unity")) {
                mediationNetwork = MediationNetwork.UNITY;
            }

            AFAdRevenueData adRevenueData = new AFAdRevenueData("applovin", mediationNetwork, "USD", maxAd.getRevenue());
            Map<String, Object> additionalParameters = new HashMap<>();
            additionalParameters.put("country", AppLovinSdk.getInstance(SmartApplication.getInstance()).getConfiguration().getCountryCode());
            additionalParameters.put("ad_unit", maxAd.getAdUnitId());
            additionalParameters.put("ad_type", maxAd.getFormat());

            AppsFlyerLib.getInstance().logAdRevenue(adRevenueData, additionalParameters);
        }
    }
    /**
     * Wraps the single MAX rewarded ad, with the same flags and load gate as the interstitial
     * wrapper; the reward comes from the SDK's onUserRewarded event rather than from a pending
     * flag.
     */
    class RewardedAdWrapper implements MaxRewardedAdListener, MaxAdRevenueListener {
        MaxRewardedAd rewardedAd;
        private boolean loading = false;
        private boolean ready = false;
        private boolean showing = false;

        private String adUnitId;
        RewardedAdWrapper(String adUnitId) {
            this.adUnitId = adUnitId;
            // Without an activity rewardedAd stays null, and isReady, and with it showRewarded,
            // always fails.
            Activity activity = SmartApplication.getInstance().getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> createAd());
            }
        }
        private void createAd() {
            Context context = SmartApplication.getInstance();
            rewardedAd = MaxRewardedAd.getInstance(adUnitId, context);
            rewardedAd.setListener(this);
            rewardedAd.setRevenueListener(this);
            loadRewarded();
        }
        /**
         * False until the ad object exists, and a negative answer from the SDK also starts a
         * load, as with interstitials.
         */
        public boolean isReady() {
            if(rewardedAd == null) {
                return false;
            }
            if(!rewardedAd.isReady()) {
                loadRewarded();
                return false;
            }
            if(ready && !showing) {
                return true;
            }
            return false;
        }
        /**
         * Same gate as loadInterstitial: it does nothing while loading, ready or showing is set,
         * and it sets ready at once if the SDK already has an ad.
         */
        public void loadRewarded() {
            if(loading || ready || showing) {
                return;
            }

            Activity activity = SmartApplication.getInstance().getActivity();
            if (activity != null) {
                loading = true;
                if(rewardedAd.isReady()) {
                    loading = false;
                    ready = true;
                    return;
                }
                activity.runOnUiThread(() -> rewardedAd.loadAd());
            }
        }
        /**
         * Sends the video failure callback when the ad is not ready. When it is ready and an
         * activity exists, it takes the session lock, sends the will-start callback, and leaves
         * the show to a RewardedShowTimer of about 100 ms; with no activity, nothing is sent.
         */
        public void showRewarded(String adUnitId) {
            if(isReady()) {

            } else {
                if(CommonFunction.getInstance().getVideoCallback()) {
                    CommonFunction.onAdsVideoFailed();
                }
                return;
            }
            Activity activity = SmartApplication.getInstance().getActivity();
            if (activity != null) {
                CommonFunction.getInstance().setAppSessionLock(true);
                if(CommonFunction.getInstance().getVideoCallback()) {
                    CommonFunction.onAdsVideoWillStart();
                }
                activity.runOnUiThread(() -> {
                    CountDownTimer timer = new RewardedShowTimer(RewardedAdWrapper.this, 100, 1000, activity);
                    timer.start();
                });
            }
        }
        @Override
        public void onAdDisplayed(MaxAd ad) {
            ready = false;
            showing = true;
        }
        @Override
        public void onAdHidden(MaxAd ad) {
            if(CommonFunction.getInstance().getVideoCallback()) {
                CommonFunction.onAdsVideoDidClose();
            }
            showing = false;
            CommonFunction.getInstance().setAppSessionLock(false);
        }
        @Override
        public void onAdClicked(MaxAd ad) {}
        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            ready = false;
            new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {}
                @Override
                public void onFinish() {
                    loading = false;
                }
            }.start();
        }
        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            if(CommonFunction.getInstance().getVideoCallback()) {
                CommonFunction.onAdsVideoFailed();
            }
            ready = false;
            showing = false;
            CommonFunction.getInstance().setAppSessionLock(false);
        }
        @Override
        public void onAdLoaded(MaxAd ad) {
            loading = false;
            ready = true;
            if(CommonFunction.getInstance().getVideoCallback()) {
                CommonFunction.onAdsVideoReady();
            }
        }
        @Override
        public void onUserRewarded(MaxAd ad, MaxReward reward) {
            if(CommonFunction.getInstance().getVideoCallback()) {
                CommonFunction.onAdsVideoReward();
            }
        }
        @Override
        public void onAdRevenuePaid(MaxAd maxAd) {
            MediationNetwork mediationNetwork = MediationNetwork.CUSTOM_MEDIATION;
            String mediatorType = maxAd.getNetworkName().toLowerCase();
            if(mediatorType.isEmpty() || mediatorType.contains("applovin")) {
                mediationNetwork = MediationNetwork.DIRECT_MONETIZATION_NETWORK;
            } else if(mediatorType.contains("admob")) {
                mediationNetwork = MediationNetwork.GOOGLE_ADMOB;
            } else if(mediatorType.contains("fyber")) {
                mediationNetwork = MediationNetwork.FYBER;
            } else if(mediatorType.contains("chartboost")) {
                mediationNetwork = MediationNetwork.CHARTBOOST;
            } else if(mediatorType.contains("ironsource")) {
                mediationNetwork = MediationNetwork.IRONSOURCE;
            } else if(mediatorType.contains("unity")) {
                mediationNetwork = MediationNetwork.UNITY;
            }

            AFAdRevenueData adRevenueData = new AFAdRevenueData("applovin", mediationNetwork, "USD", maxAd.getRevenue());
            Map<String, Object> additionalParameters = new HashMap<>();
            additionalParameters.put("country", AppLovinSdk.getInstance(SmartApplication.getInstance()).getConfiguration().getCountryCode());
            additionalParameters.put("ad_unit", maxAd.getAdUnitId());
            additionalParameters.put("ad_type", maxAd.getFormat());

            AppsFlyerLib.getInstance().logAdRevenue(adRevenueData, additionalParameters);
        }
    }

}
