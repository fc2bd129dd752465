/*
 * Runs banner, interstitial and rewarded-video ads through the MBridge SDK from one lazily created
 * singleton. init must run first: it posts SDK setup to the UI thread, creates the banner list and
 * sets the flag that addBanner, initInterstitial and initRewardVideo check, so those return
 * silently if called earlier. Each ad object does its SDK work on the activity's UI thread and
 * keeps load and show state in flags that the SDK listener callbacks update. Ready, reward, close
 * and failure events go out through CommonFunction when its matching callback switch is on.
 * Full-screen ads are shown after a short CountDownTimer delay, and the app session lock is held
 * from show until close or show failure.
 */
package com.dorsatro.gameengine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorsatro.zombie.SmartApplication;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import events.EventSink;

public class AdManager2 {

    private  AdManager2() {
        this.initialized = false;
        this.pendingItems = null;
        this.interstitialAd = null;
        this.rewardVideoAd = null;
    }
    private static AdManager2 instance = null;
    /**
     * Synchronized so that concurrent first calls create only one instance; every caller then
     * shares its state.
     */
    public static synchronized AdManager2 getInstance() {
        if (AdManager2.instance == null) {
            AdManager2.instance = new AdManager2();
        }
        return AdManager2.instance;
    }

    /**
     * One positioned banner, built invisible and detached. showBanner attaches it to the app's ads
     * layout and hideBanner detaches it. The visible flag changes at once on the calling thread,
     * while the view work is posted to the UI thread.
     */
    private class BannerAd implements BannerAdListener {
        private int     id                      = 0;
        private boolean visible                 = false;
        private String  placement               = "";
        private String  unitId                  = "";
        /**
         * xRatio and yRatio are the banner's center in the screenWidth/screenHeight space, with
         * yRatio counted up from the bottom; refWidth and refHeight are the pixel size of the area
         * that space is mapped onto.
         */
        private float   xRatio;
        private float   yRatio;
        private float   widthDp;
        private float   heightDp;
        private float   screenWidth             = 0.0f;
        private float   screenHeight            = 0.0f;
        private float   refWidth                = 0.0f;
        private float   refHeight               = 0.0f;
        FrameLayout.LayoutParams layoutParams = null;
        private FrameLayout     container               = null;
        private MBBannerView    bannerView              = null;

        public int getId() {
            return this.id;
        }

        BannerAd(int id, String placement, String unitId, float xRatio, float yRatio, float widthDp, float heightDp, float screenWidth, float screenHeight, float refWidth, float refHeight) {
            this.id            = id;
            this.placement     = placement;
            this.unitId        = unitId;
            this.xRatio        = xRatio;
            this.yRatio        = yRatio;
            this.widthDp       = widthDp;
            this.heightDp      = heightDp;
            this.screenWidth   = screenWidth;
            this.screenHeight  = screenHeight;
            this.refWidth      = refWidth;
            this.refHeight     = refHeight;

            this.visible       = false;

            // With no activity, createBanner never runs and container stays null, so showBanner
            // and hideBanner do nothing for this banner.
            Activity activity = SmartApplication.getInstance().getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        createBanner();
                    }
                });
            }
        }

        private void createBanner() {
            Context context = SmartApplication.getInstance();

            this.container = new FrameLayout(context);
            this.container.setBackgroundColor(Color.TRANSPARENT);
            this.container.setVisibility(View.INVISIBLE);

            // The cast drops any fractional dp before the sizes are converted to pixels.
            int nBaseWidth  = (int)this.widthDp;
            int nBaseHeight = (int)this.heightDp;

            float fBaseWidth  = (float)DensityUtil.dpToPx(context, nBaseWidth);
            float fBaseHeight = (float)DensityUtil.dpToPx(context, nBaseHeight);

            // When the reference area is at least 1.5 times taller than wide, the banner is scaled
            // to cover widthDp*2/screenWidth of refWidth; otherwise it covers
            // heightDp*2/screenHeight of refHeight. Example: 320x50 dp, screen 640x1136, reference
            // 1080x1920 gives 1920/1080 ≈ 1.78, so the width branch applies; if dpToPx returns 960
            // and 150, fRatio = 1080*(640/640)/960 = 1.125, and the final size below is 1080x168.
            float fRatio = (this.refHeight / this.refWidth) < 1.5f ? ((this.refHeight * (this.heightDp * 2.0f / this.screenHeight)) / fBaseHeight) : ((this.refWidth * (this.widthDp * 2.0f / this.screenWidth)) / fBaseWidth);

            int nFinalWith   = (int)(fBaseWidth  * fRatio);
            int nFinalHeight = (int)(fBaseHeight * fRatio);

            float density = context.getResources().getDisplayMetrics().density;
            // fRate is the final width in dp divided by the requested width. With density 3 in the
            // example, 1080/3/320 = 1.125, so the size handed to the SDK is 360x56.
            float fRate = ((float)nFinalWith / density) / this.widthDp;

            this.bannerView = new MBBannerView(context);

            BannerSize bs = null;
            // Size type 2 is used only for an exact 300x250 request; every other size uses type 4.
            // Both are scaled by fRate.
            if ((this.widthDp == 300.0f) && (this.heightDp == 250.0f)) {
                bs = new BannerSize(2, (int)(this.widthDp * fRate), (int)(this.heightDp * fRate));
            }
            else {
                bs = new BannerSize(4, (int)(this.widthDp * fRate), (int)(this.heightDp * fRate));
            }

            this.bannerView.init(bs, this.placement, this.unitId);

            this.bannerView.setAllowShowCloseBtn(true);
            // Sets a refresh time of 60 and makes this object the listener. The listener methods
            // below are all empty, so load results never change visible or any other field.
            this.bannerView.setRefreshTime(60);
            this.bannerView.setBannerAdListener(this);


            // These same params size the banner inside the container and, in addToContainer, the
            // container inside the ads layout, so both have the final pixel size.
            this.layoutParams        = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            this.layoutParams.width  = nFinalWith;
            this.layoutParams.height = nFinalHeight;

            // Centers the container on the mapped point, with y measured up from the bottom of the
            // reference area. With xRatio 320 in the example, x = 320/640*1080 - 540 = 0.
            this.container.setX(((this.xRatio / this.screenWidth) * this.refWidth) - ((float)nFinalWith / 2.0f));
            this.container.setY(this.refHeight - (nFinalHeight / 2.0f) - (this.yRatio / this.screenHeight) * this.refHeight);

            this.container.addView(this.bannerView, this.layoutParams);

            // Loading starts at once, even though the container is not yet attached or visible.
            this.bannerView.load();
        }

        private void removeFromContainer() {
            Activity activity = SmartApplication.getInstance().getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        container.setVisibility(View.INVISIBLE);
                        ViewGroup v = SmartApplication.getInstance().getAdsLayout();
                        // The parent check means that a banner never attached, or already removed,
                        // is only made invisible.
                        if ((v != null) && (container.getParent() != null)) {
                            v.removeView(container);
                        }
                    }
                });
            }
        }

        private void addToContainer() {
            Activity activity = SmartApplication.getInstance().getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        ViewGroup v = SmartApplication.getInstance().getAdsLayout();
                        // Skipping addView when the container already has a parent avoids the
                        // IllegalStateException Android throws in that case.
                        if ((v != null) && (container.getParent() == null)) {
                            v.addView(container, layoutParams);
                        }
                        container.setVisibility(View.VISIBLE);
                    }
                });
            }
        }

        /**
         * Does nothing until createBanner has set container; later calls do nothing until
         * showBanner runs again.
         */
        public void hideBanner() {
            if ((this.container != null) && this.visible) {
                this.visible = false;
                this.removeFromContainer();
            }
        }

        /**
         * Only releases the SDK view, on the UI thread; it does not detach the container or change
         * visible.
         */
        public void destroy() {
            if (this.bannerView != null) {
                Activity activity = SmartApplication.getInstance().getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            bannerView.release();
                        }
                    });
                }
            }
        }

        public void showBanner() {
            if ((this.container != null) && !this.visible) {
                this.visible = true;
                this.addToContainer();
            }
        }

        @Override
        public void onLoadSuccessed(MBridgeIds mBridgeIds) {
        }

        @Override
        public void onLoadFailed(MBridgeIds mBridgeIds, String s) {
        }

        @Override
        public void onLogImpression(MBridgeIds mBridgeIds) {
        }

        @Override
        public void onClick(MBridgeIds mBridgeIds) {
        }

        @Override
        public void onLeaveApp(MBridgeIds mBridgeIds) {
        }

        @Override
        public void showFullScreen(MBridgeIds mBridgeIds) {
        }

        @Override
        public void closeFullScreen(MBridgeIds mBridgeIds) {
        }

        @Override
        public void onCloseBanner(MBridgeIds mBridgeIds) {
        }
    }

    /**
     * Holds one rewarded-video handler. loading, ready and showing together gate reloads: a new
     * load starts only when all three are false, and an ad counts as available only while ready
     * and not showing.
     */
    class RewardVideoAd implements RewardVideoListener {
        private boolean loading    = false;
        private boolean ready      = false;
        private boolean showing    = false;
        private String  placement  = "";
        private String  unitId     = "";
        MBRewardVideoHandler handler    = null;

        RewardVideoAd(String placement, String unitId) {
            this.placement = placement;
            this.unitId    = unitId;

            // Without an activity, handler stays null, so isReady always returns false and
            // retryLoad never creates a handler.
            Activity activity = SmartApplication.getInstance().getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        loadAd();
                    }
                });
            }
        }

        private void loadAd() {
            Context context = SmartApplication.getInstance();

            this.handler = new MBRewardVideoHandler(context, this.placement, this.unitId);

            this.handler.setRewardVideoListener(this);

            this.loading = true;
            this.handler.load();
        }

        /**
         * loading is set before the load is posted, so repeated isReady calls made before the post
         * runs queue only one load. With no activity nothing changes, and a later call tries
         * again.
         */
        private void retryLoad() {
            if ((this.handler != null) && !this.loading && !this.ready && !this.showing) {
                Activity activity = SmartApplication.getInstance().getActivity();
                if (activity != null) {
                    this.loading = true;
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            handler.load();
                        }
                    });
                }
            }
        }

        /**
         * Not a pure query: each call may start a reload when the ad is idle, so polling this
         * method drives retries after failures and closes.
         */
        public boolean isReady() {
            if (this.handler == null) {
                return false;
            }

            this.retryLoad();

            return (this.ready && !this.showing);
        }

        /**
         * The timer calls the handler's show once it finishes, about 100 ms after start. The
         * session lock taken here is released only in onAdClose or onShowFail. If the ad is ready
         * but there is no activity, nothing happens and no failure is reported.
         */
        public void show() {
            if (this.isReady()) {
                Activity activity = SmartApplication.getInstance().getActivity();
                if (activity != null) {
                    CommonFunction.getInstance().setAppSessionLock(true);

                    if (CommonFunction.getInstance().getVideoCallback())
                        CommonFunction.onAdsVideoWillStart();

                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            new RewardVideoShowTimer(RewardVideoAd.this, 100, 1000).start();
                        }
                    });
                }
            }
            else if (CommonFunction.getInstance().getVideoCallback()) {
                CommonFunction.onAdsVideoFailed();
            }
        }

        @Override
        public void onAdShow(MBridgeIds mBridgeIds) {
            // Clearing ready and setting showing keeps isReady false and blocks retries until the
            // ad closes or fails.
            this.ready   = false;
            this.showing = true;
        }

        @Override
        public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
            // A reward is reported only for a completed view, and always before did-close.
            // Clearing showing afterwards lets retryLoad fetch the next ad straight away.
            if (rewardInfo.isCompleteView() && CommonFunction.getInstance().getVideoCallback()) {
                CommonFunction.onAdsVideoReward();
            }

            if (CommonFunction.getInstance().getVideoCallback()) {
                CommonFunction.onAdsVideoDidClose();
            }

            this.showing = false;

            CommonFunction.getInstance().setAppSessionLock(false);

            this.retryLoad();
        }

        @Override
        public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
            // Ends a load cycle; the ready callback fires on every successful load, including
            // automatic reloads.
            this.loading = false;
            this.ready   = true;
            if (CommonFunction.getInstance().getVideoCallback()) {
                CommonFunction.onAdsVideoReady();
            }
        }

        @Override
        public void onVideoLoadFail(MBridgeIds mBridgeIds, String s) {
            this.ready   = false;

            // loading stays true for 60 s, so retryLoad refuses to start another load during that
            // time. The timer only clears loading; the reload itself happens on the next isReady,
            // close or show failure.
            new CountDownTimer(60 * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    loading = false;
                }
            }.start();

        }

        @Override
        public void onShowFail(MBridgeIds mBridgeIds, String s) {
            if (CommonFunction.getInstance().getVideoCallback()) {
                CommonFunction.onAdsVideoFailed();
            }

            // Returns to idle and releases the lock taken in show, so retryLoad below can start a
            // fresh load.
            this.ready   = false;
            this.showing = false;

            CommonFunction.getInstance().setAppSessionLock(false);

            this.retryLoad();
        }

        @Override
        public void onVideoAdClicked(MBridgeIds mBridgeIds) {
        }

        @Override
        public void onVideoComplete(MBridgeIds mBridgeIds) {
        }

        @Override
        public void onEndcardShow(MBridgeIds mBridgeIds) {
        }

        @Override
        public void onLoadSuccess(MBridgeIds mBridgeIds) {
        }
    }

    /**
     * Same load and show state machine as RewardVideoAd, plus a rewarded flag. That flag decides
     * whether a close is reported as a reward and whether a finished load sends the ready
     * callback.
     */
    class InterstitialAd implements NewInterstitialListener {
        private boolean rewarded = false;
        private boolean loading  = false;
        private boolean ready    = false;
        private boolean showing  = false;
        private String  placement = "";
        private String  unitId    = "";
        MBNewInterstitialHandler handler = null;

        InterstitialAd(String placement, String unitId, boolean rewarded) {

            this.rewarded = rewarded;
            this.loading  = false;
            this.ready    = false;
            this.showing  = false;
            this.placement = placement;
            this.unitId    = unitId;

            Activity activity = SmartApplication.getInstance().getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        loadAd();
                    }
                });
            }
        }

        private void loadAd() {
            Context context = SmartApplication.getInstance();

            this.handler = new MBNewInterstitialHandler(context, this.placement, this.unitId);

            this.handler.setInterstitialVideoListener(this);

            this.loading = true;
            this.handler.load();
        }

        private void retryLoad() {
            if ((this.handler != null) && !this.loading && !this.ready && !this.showing) {
                Activity activity = SmartApplication.getInstance().getActivity();
                if (activity != null) {
                    this.loading = true;
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            handler.load();
                        }
                    });
                }
            }
        }

        public boolean isReady() {
            if (this.handler == null) {
                return false;
            }

            this.retryLoad();

            return (this.ready && !this.showing);
        }

        /**
         * The argument replaces the constructor's rewarded value. It then governs the reward
         * report for this show's close and the ready report for the reload that follows.
         */
        public void show(boolean rewarded) {

            this.rewarded = rewarded;

            if (this.isReady()) {
                Activity activity = SmartApplication.getInstance().getActivity();
                if (activity != null) {
                    CommonFunction.getInstance().setAppSessionLock(true);

                    if (CommonFunction.getInstance().getInterstitialCallback())
                        CommonFunction.onAdsInterstitialWillStart();

                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            new InterstitialShowTimer(InterstitialAd.this, 100, 1000).start();
                        }
                    });
                }
            }
            else if (CommonFunction.getInstance().getInterstitialCallback()) {
                CommonFunction.onAdsInterstitialFailed();
            }
        }

        @Override
        public void onAdShow(MBridgeIds mBridgeIds) {
            this.ready       = false;
            this.showing     = true;
        }

        @Override
        public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
            // Unlike the video ad, the reward is reported from the rewarded flag alone, without
            // looking at rewardInfo.
            if (this.rewarded && CommonFunction.getInstance().getInterstitialCallback()) {
                CommonFunction.onAdsInterstitialReward();
            }

            if (CommonFunction.getInstance().getInterstitialCallback()) {
                CommonFunction.onAdsInterstitialDidClose();
            }

            this.showing = false;

            CommonFunction.getInstance().setAppSessionLock(false);

            this.retryLoad();
        }

        @Override
        public void onAdCloseWithNIReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
        }

        @Override
        public void onResourceLoadSuccess(MBridgeIds mBridgeIds) {
            // The ready callback fires only while rewarded is true; with rewarded false the ad
            // still becomes ready, but no callback is sent.
            this.loading = false;
            this.ready   = true;
            if (this.rewarded && CommonFunction.getInstance().getInterstitialCallback()) {
                CommonFunction.onAdsInterstitialReady();
            }
        }

        @Override
        public void onResourceLoadFail(MBridgeIds mBridgeIds, String s) {
            this.ready   = false;

            // Same 60 s back-off as the video ad: loading stays set until the timer ends, and the
            // next isReady, close or show failure starts the reload.
            new CountDownTimer(60 * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    loading = false;
                }
            }.start();
        }

        @Override
        public void onShowFail(MBridgeIds mBridgeIds, String s) {
            if (CommonFunction.getInstance().getInterstitialCallback()) {
                CommonFunction.onAdsInterstitialFailed();
            }

            this.ready   = false;
            this.showing = false;

            // With rewarded cleared, the next load's ready callback is skipped until a show call
            // sets rewarded again.
            this.rewarded = false;

            CommonFunction.getInstance().setAppSessionLock(false);

            this.retryLoad();
        }

        @Override
        public void onAdClicked(MBridgeIds mBridgeIds) {
        }

        @Override
        public void onVideoComplete(MBridgeIds mBridgeIds) {
        }

        @Override
        public void onEndcardShow(MBridgeIds mBridgeIds) {
        }

        @Override
        public void onLoadCampaignSuccess(MBridgeIds mBridgeIds) {
        }
    }

    /**
     * Banners in creation order. Lookups by id act on the first match only, so banners that share
     * an id after the first are never shown or hidden by id.
     */
    private List<BannerAd> banners        = null;

    /**
     * The banner joins the list at once, while its view is built later on the UI thread.
     */
    public void addBanner(int id, String placement, String unitId, float xRatio, float yRatio, float widthDp, float heightDp, float screenWidth, float screenHeight, float refWidth, float refHeight) {
        if (!this.initialized) {
            return;
        }

        BannerAd banner = new BannerAd(id, placement, unitId, xRatio, yRatio, widthDp, heightDp, screenWidth, screenHeight, refWidth, refHeight);
        this.banners.add(banner);
    }

    private boolean         initialized    = false;
    private List           pendingItems   = null;
    private InterstitialAd interstitialAd = null;
    private RewardVideoAd   rewardVideoAd  = null;

    public void initInterstitial(String placement, String unitId, boolean rewarded) {
        if (!this.initialized) {
            return;
        }

        // A second call replaces the earlier interstitial object with a new one that starts its
        // own load.
        this.interstitialAd = new InterstitialAd(placement, unitId, rewarded);
    }

    public void initRewardVideo(String placement, String unitId) {
        if (!this.initialized) {
            return;
        }

        this.rewardVideoAd = new RewardVideoAd(placement, unitId);
    }

    /**
     * Before init, banners is null and this does nothing; an unknown id also does nothing.
     */
    public void hideBanner(int id) {
        if (this.banners != null) {
            for (BannerAd banner : this.banners) {
                if (banner.getId() != id) {
                    continue;
                }

                banner.hideBanner();
                break;
            }
        }
    }

    /**
     * Synchronized with the initialized check so that only one caller initializes. initialized
     * becomes true even when there is no activity and the SDK setup is never posted, and later
     * calls do not retry it.
     */
    public synchronized void init(String appId, String appKey) {

        if (this.initialized) {
            return;
        }

        Activity activity = SmartApplication.getInstance().getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
                    sdk.init(sdk.getMBConfigurationMap(appId, appKey), SmartApplication.getInstance());
                }
            });
        }

        // Created here rather than in the constructor, so the banner methods check initialized or
        // null before touching the list.
        this.banners       = new ArrayList<>();
        this.pendingItems  = new ArrayList();

        this.initialized   = true;
    }

    public boolean isInterstitialReady() {
        // May also start a reload, through isReady.
        return ((this.interstitialAd != null) && this.interstitialAd.isReady());
    }

    public boolean isRewardVideoReady() {
        if (this.rewardVideoAd == null) {
            return false;
        }

        return this.rewardVideoAd.isReady();
    }

    public void destroyBanners() {
        if (this.initialized) {
            // Each banner posts its own release to the UI thread; the list itself is left
            // unchanged.
            for (BannerAd banner : this.banners) {
                banner.destroy();
            }
        }
    }

    public void drainPending() {
        if (this.initialized) {
            Iterator it = this.pendingItems.iterator();
            // nothing is ever added to pendingItems, so reaching an item is treated as fatal
            if (it.hasNext()) {
                EventSink.post(it.next());
                throw null;
            }
        }
    }

    public void drainPendingQueue() {
        if (this.initialized) {
            Iterator it = this.pendingItems.iterator();
            // nothing is ever added to pendingItems, so reaching an item is treated as fatal
            if (it.hasNext()) {
                EventSink.post(it.next());
                throw null;
            }
        }
    }

    public void showBanner(int id) {
        if (this.banners != null) {
            for (BannerAd banner : this.banners) {
                if (banner.getId() != id) {
                    continue;
                }

                banner.showBanner();
                break;
            }
        }
    }

    public void showInterstitial(boolean rewarded) {
        // Does nothing until initInterstitial has created the ad, and in that case no failure
        // callback is sent.
        if (this.interstitialAd == null) {
            return;
        }

        this.interstitialAd.show(rewarded);
    }

    public void showRewardVideo() {
        // Does nothing until initRewardVideo has created the ad, and in that case no failure
        // callback is sent.
        if (this.rewardVideoAd == null) {
            return;
        }

        this.rewardVideoAd.show();
    }
}
