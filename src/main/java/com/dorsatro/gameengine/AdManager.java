/*
 * Wraps the IronSource LevelPlay mediation SDK, with optional Amazon header bidding, behind one
 * process-wide object that the game engine calls to place banners and to show interstitial and
 * rewarded video ads. initialize must run first, and until it does the banner and full-screen
 * creation methods return without doing anything. Each ad object posts its SDK work to the UI
 * thread of the activity held by SmartApplication. Each also tracks its own loading, ready and
 * showing flags and reports results through the static CommonFunction callbacks when their
 * enabling flags are on. With a non-empty Amazon slot id, an Amazon bid is requested first and its
 * result is passed to IronSource before the IronSource load; with an empty slot id IronSource
 * loads directly.
 */
package com.dorsatro.gameengine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.SDKUtilities;
import com.dorsatro.zombie.SmartApplication;
import com.ironsource.adqualitysdk.sdk.ISAdQualityConfig;
import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdManager {
	
	private boolean initialized = false;
	/**
	 * Created lazily by getInstance, which is synchronized so that concurrent first calls get the
	 * same object.
	 */
	private static AdManager instance = null;
	
	/**
	 * Created by initialize, so it is null before then; showBanner and hideBanner then do nothing.
	 */
	private List<BannerAd> banners = null;
	/**
	 * Replaced by each createInterstitial call. Every InterstitialAd registers itself as the
	 * single IronSource interstitial listener, so the newest one receives the callbacks.
	 */
	private InterstitialAd interstitial = null;
	private RewardedVideoAd rewardedVideo = null;
	
	private AdManager() {
	}
	
	public static synchronized AdManager getInstance() {
		if(instance == null) {
			instance = new AdManager();
		}
		return instance;
	}
	
	/**
	 * Positions and sizes are given in a reference space of refWidth by refHeight and mapped to
	 * screenWidth by screenHeight pixels in BannerAd.createBannerView. Nothing is loaded until
	 * showBanner is called with the same id.
	 */
	public void addBanner(int id, String placementId, String amazonSlotId, float centerX, float centerY, float widthDp, float heightDp, float refWidth, float refHeight, float screenWidth, float screenHeight) {
		if(!initialized) return;
		BannerAd banner = new BannerAd(id, placementId, amazonSlotId, centerX, centerY, widthDp, heightDp, refWidth, refHeight, screenWidth, screenHeight);
		banners.add(banner);
	}
	
	public void createInterstitial(String amazonSlotId) {
		if(!initialized) return;
		interstitial = new InterstitialAd(amazonSlotId);
	}
	
	public void createRewardedVideo(String amazonSlotId) {
		if(!initialized) return;
		rewardedVideo = new RewardedVideoAd(amazonSlotId);
	}
	
	/**
	 * Only the first banner with a matching id is hidden, because addBanner does not check ids for
	 * duplicates.
	 */
	public void hideBanner(int id) {
		if(banners != null) {
			Iterator<BannerAd> iterator = banners.iterator();
			while(iterator.hasNext()) {
				BannerAd banner = iterator.next();
				if(banner.getId() != id) continue;
				banner.hide();
				break;
			}
		}
	}
	
	/**
	 * Synchronized and guarded by initialized, so repeat calls are ignored. SDK setup is posted to
	 * the UI thread and finishes later, while banners and initialized are set at once. If there is
	 * no activity, the SDKs are never initialized but the manager still counts as initialized.
	 */
	public synchronized void initialize(final String ironSourceAppKey, String amazonAppKey) {
		if(initialized) return;
		Activity activity = SmartApplication.getInstance().getActivity();
		if(activity != null) {
			activity.runOnUiThread(() -> {
				// An empty Amazon key skips Amazon registration.
				if(!amazonAppKey.isEmpty()) {
					AdRegistration.getInstance(amazonAppKey, activity);
				}
				// Setting a manual rewarded listener before IronSource.init selects manual loading
				// for rewarded video. This listener does nothing and is replaced when a
				// RewardedVideoAd registers itself.
				IronSource.setLevelPlayRewardedVideoManualListener(new LevelPlayRewardedVideoManualListener() {
					@Override
					public void onAdLoadFailed(IronSourceError error) {}
					@Override
					public void onAdReady(AdInfo adInfo) {}
					@Override
					public void onAdOpened(AdInfo adInfo) {}
					@Override
					public void onAdClosed(AdInfo adInfo) {}
					@Override
					public void onAdRewarded(Placement placement, AdInfo adInfo) {}
					@Override
					public void onAdShowFailed(IronSourceError error, AdInfo adInfo) {}
					@Override
					public void onAdClicked(Placement placement, AdInfo adInfo) {}
				});
				IronSource.init(activity, ironSourceAppKey, () -> {
				});
				// Ad quality monitoring uses the same IronSource app key, with its logging turned
				// off.
				ISAdQualityConfig.Builder builder = new ISAdQualityConfig.Builder();
				builder.setLogLevel(ISAdQualityLogLevel.NONE);
				ISAdQualityConfig config = builder.build();
				IronSourceAdQuality.getInstance().initialize(activity, ironSourceAppKey, config);
			});
		}
		banners = new ArrayList<>();
		initialized = true;
	}
	
	/**
	 * Returns false when createInterstitial has not been called. Otherwise InterstitialAd.isReady
	 * may also start a load as a side effect.
	 */
	public boolean isInterstitialReady() {
		if(interstitial == null)
			return false;
		return interstitial.isReady();
	}
	
	public boolean isRewardedVideoReady() {
		if(rewardedVideo == null)
			return false;
		return rewardedVideo.isReady();
	}
	
	/**
	 * Forwards the host activity's pause to IronSource. It is skipped before initialize or when
	 * there is no activity.
	 */
	public void pauseAds() {
		if(!initialized) return;
		Activity activity = SmartApplication.getInstance().getActivity();
		if(activity != null) {
			IronSource.onPause(activity);
		}
	}
	
	public void resumeAds() {
		if(!initialized) return;
		Activity activity = SmartApplication.getInstance().getActivity();
		if(activity != null) {
			IronSource.onResume(activity);
		}
	}
	
	public void showBanner(int id) {
		if(banners != null) {
			Iterator<BannerAd> iterator = banners.iterator();
			while(iterator.hasNext()) {
				BannerAd banner = iterator.next();
				if(banner.getId() != id) continue;
				banner.show();
				break;
			}
		}
	}
	
	/**
	 * With no interstitial object this returns without any callback. Otherwise InterstitialAd.show
	 * reports failure itself.
	 */
	public void showInterstitial(String placementId, boolean rewardOnClose) {
		if(interstitial == null) return;
		interstitial.show(placementId, rewardOnClose);
	}
	
	public void showRewardedVideo(String placementId) {
		if(rewardedVideo == null) return;
		rewardedVideo.show(placementId);
	}
	
	class InterstitialAd implements LevelPlayInterstitialListener, DTBAdCallback {
		
		/**
		 * Set on the UI thread once this object is the IronSource interstitial listener. Until
		 * then isReady returns false and loadAd does nothing.
		 */
		private boolean listenerRegistered = false;
		/**
		 * Kept from the last show call and read in onAdClosed to decide whether to grant a reward.
		 */
		private boolean rewardOnClose = false;
		private final String amazonSlotId;
		private DTBAdSize adSize;
		/**
		 * loading, ready and showing together gate loadAd, and a new request starts only when none
		 * of them is set. loading is cleared by onAdReady, or 60 seconds after onAdLoadFailed.
		 */
		private boolean loading = false;
		private boolean ready = false;
		private boolean showing = false;
		
		InterstitialAd(String amazonSlotId) {
			this.amazonSlotId = amazonSlotId;
			if(!amazonSlotId.isEmpty()) {
				DisplayMetrics metrics = SmartApplication.getInstance().getResources().getDisplayMetrics();
				// Portrait screens ask Amazon for a 320 by 480 video, and all others, including
				// square ones, for 480 by 320. adSize stays null for an empty slot id and is only
				// read when the slot id is non-empty.
				if(metrics.widthPixels < metrics.heightPixels) {
					adSize = new DTBAdSize.DTBVideo(320, 480, amazonSlotId);
				} else {
					adSize = new DTBAdSize.DTBVideo(480, 320, amazonSlotId);
				}
			}
			Activity activity = SmartApplication.getInstance().getActivity();
			if(activity != null) {
				activity.runOnUiThread(() -> registerListener());
			}
		}
		
		private void registerListener() {
			listenerRegistered = true;
			IronSource.setLevelPlayInterstitialListener(this);
			loadAd();
		}
		
		/**
		 * Polls IronSource instead of trusting the cached flag, then calls loadAd, which starts a
		 * request only when nothing is ready, loading or showing. Returns false while an ad is on
		 * screen.
		 */
		public boolean isReady() {
			if(!listenerRegistered) return false;
			ready = IronSource.isInterstitialReady();
			loadAd();
			return ready && !showing;
		}
		public void loadAd() {
			if(listenerRegistered && !loading && !ready && !showing) {
				Activity activity = SmartApplication.getInstance().getActivity();
				if(activity != null) {
					// Set before posting, so repeated calls made before the UI thread runs do not
					// start a second request.
					loading = true;
					activity.runOnUiThread(() -> {
						// The Amazon bid comes first, and both its onSuccess and onFailure then
						// call IronSource.loadInterstitial, so either path ends in an IronSource
						// load.
						if(!amazonSlotId.isEmpty()) {
							DTBAdRequest loader = new DTBAdRequest();
							loader.setSizes(adSize);
							loader.loadAd(this);
						} else {
							IronSource.loadInterstitial();
						}
					});
				}
			}
		}
		public void show(String placementId, boolean rewardOnClose) {
			this.rewardOnClose = rewardOnClose;
			if(isReady()) {
				Activity activity = SmartApplication.getInstance().getActivity();
				if(activity != null) {
					// The session lock is taken before the ad opens and released in onAdClosed or
					// onAdShowFailed.
					CommonFunction.getInstance().setAppSessionLock(true);
					if(CommonFunction.getInstance().getInterstitialCallback())
						CommonFunction.onAdsInterstitialWillStart();
					// The timer's onFinish fires about 100 ms later, delaying the show until after
					// the will-start callback. Its ticks are empty.
					activity.runOnUiThread(() -> new CountDownTimer(100, 1000) {
						@Override
						public void onTick(long millisecondsRemaining) {
						}
						@Override
						public void onFinish() {
							// placementId is the IronSource placement passed to show, not the
							// Amazon slot.
							IronSource.showInterstitial(placementId);
						}
					}.start());
				}
			} else {
				// Failure is reported at once. The isReady call above has already started a load
				// if none was running.
				if(CommonFunction.getInstance().getInterstitialCallback())
					CommonFunction.onAdsInterstitialFailed();
			}
		}
		
		@Override
		public void onAdReady(AdInfo adInfo) {
			loading = false;
			ready = true;
			if(CommonFunction.getInstance().getInterstitialCallback())
				CommonFunction.onAdsInterstitialReady();
		}
		@Override
		public void onAdLoadFailed(IronSourceError error) {
			ready = false;
			// Works as a retry throttle: loading stays true for 60 seconds, so loadAd starts no
			// new request until this timer clears it.
			new CountDownTimer(60000, 1000) {
				@Override
				public void onTick(long millisecondsRemaining) {
				}
				@Override
				public void onFinish() {
					loading = false;
				}
			}.start();
		}
		@Override
		public void onAdOpened(AdInfo adInfo) {
			// Clearing ready lets loadAd fetch the next ad once showing is cleared on close.
			ready = false;
			showing = true;
		}
		@Override
		public void onAdClosed(AdInfo adInfo) {
			// The reward callback comes before the did-close callback, and only when the caller of
			// show asked for a reward.
			if(rewardOnClose) {
				if(CommonFunction.getInstance().getInterstitialCallback())
					CommonFunction.onAdsInterstitialReward();
			}
			if(CommonFunction.getInstance().getInterstitialCallback())
				CommonFunction.onAdsInterstitialDidClose();
			showing = false;
			CommonFunction.getInstance().setAppSessionLock(false);
			// Starts preloading the next interstitial now that showing is false.
			loadAd();
		}
		@Override
		public void onAdShowSucceeded(AdInfo adInfo) {
		}
		@Override
		public void onAdShowFailed(IronSourceError error, AdInfo adInfo) {
			if(CommonFunction.getInstance().getInterstitialCallback())
				CommonFunction.onAdsInterstitialFailed();
			ready = false;
			showing = false;
			CommonFunction.getInstance().setAppSessionLock(false);
			loadAd();
		}
		@Override
		public void onAdClicked(AdInfo adInfo) {
		}
		@Override
		public void onFailure(AdError adError) {
			// A failed Amazon bid falls back to a plain IronSource load with no bid data.
			IronSource.loadInterstitial();
		}
		@Override
		public void onSuccess(DTBAdResponse dtbAdResponse) {
			// The bid info, encoded price point and slot id are given to IronSource under the
			// "APS" network key for the interstitial unit, so the load that follows can weigh the
			// Amazon bid. A JSONException is rethrown unchecked.
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("bidInfo", SDKUtilities.getBidInfo(dtbAdResponse));
				jsonObject.put("pricePointEncoded", SDKUtilities.getPricePoint(dtbAdResponse));
				jsonObject.put("uuid", amazonSlotId);
				JSONObject jsonObjectUniversal = new JSONObject();
				jsonObjectUniversal.put(IronSource.AD_UNIT.INTERSTITIAL.toString(), jsonObject);
				IronSource.setNetworkData("APS", jsonObjectUniversal);
			} catch(JSONException e) {
				throw new RuntimeException(e);
			}
			IronSource.loadInterstitial();
		}
	}
	
	/**
	 * Rewarded-video counterpart of InterstitialAd. It registers itself as the manual rewarded
	 * listener.
	 */
	class RewardedVideoAd implements LevelPlayRewardedVideoManualListener, DTBAdCallback {
		
		/**
		 * Starts false like InterstitialAd's flag and is set on the UI thread in registerListener.
		 */
		private boolean listenerRegistered;
		private final String amazonSlotId;
		private DTBAdSize adSize;
		private boolean loading = false;
		private boolean ready = false;
		private boolean showing = false;
		
		RewardedVideoAd(String amazonSlotId) {
			this.amazonSlotId = amazonSlotId;
			if(!amazonSlotId.isEmpty()) {
				DisplayMetrics metrics = SmartApplication.getInstance().getResources().getDisplayMetrics();
				if(metrics.widthPixels < metrics.heightPixels) {
					adSize = new DTBAdSize.DTBVideo(320, 480, amazonSlotId);
				} else {
					adSize = new DTBAdSize.DTBVideo(480, 320, amazonSlotId);
				}
			}
			Activity activity = SmartApplication.getInstance().getActivity();
			if(activity != null) {
				activity.runOnUiThread(() -> {
					registerListener();
				});
			}
		}
		
		private void registerListener() {
			listenerRegistered = true;
			IronSource.setLevelPlayRewardedVideoManualListener(this);
			loadAd();
		}
		
		/**
		 * Same polling as InterstitialAd.isReady, but against rewarded video availability.
		 */
		public boolean isReady() {
			if(!listenerRegistered) return false;
			ready = IronSource.isRewardedVideoAvailable();
			loadAd();
			return ready && !showing;
		}
		public void loadAd() {
			if(listenerRegistered && !loading && !ready && !showing) {
				Activity activity = SmartApplication.getInstance().getActivity();
				if(activity != null) {
					loading = true;
					activity.runOnUiThread(() -> {
						// Same Amazon-first path as the interstitial, with both bid outcomes
						// ending in IronSource.loadRewardedVideo.
						if(!amazonSlotId.isEmpty()) {
							DTBAdRequest loader = new DTBAdRequest();
							loader.setSizes(adSize);
							loader.loadAd(this);
						} else {
							IronSource.loadRewardedVideo();
						}
					});
				}
			}
		}
		/**
		 * There is no reward flag here, because the reward comes from onAdRewarded and not from
		 * the close.
		 */
		public void show(String placementId) {
			if(isReady()) {
				Activity activity = SmartApplication.getInstance().getActivity();
				if(activity != null) {
					CommonFunction.getInstance().setAppSessionLock(true);
					if(CommonFunction.getInstance().getVideoCallback())
						CommonFunction.onAdsVideoWillStart();
					// Waits about 100 ms after the will-start callback before asking IronSource to
					// show.
					activity.runOnUiThread(() -> new CountDownTimer(100, 1000) {
						@Override
						public void onTick(long millisecondsRemaining) {
						}
						@Override
						public void onFinish() {
							IronSource.showRewardedVideo(placementId);
						}
					}.start());
				}
			} else {
				if(CommonFunction.getInstance().getVideoCallback())
					CommonFunction.onAdsVideoFailed();
			}
		}
		
		@Override
		public void onAdReady(AdInfo adInfo) {
			loading = false;
			ready = true;
			if(CommonFunction.getInstance().getVideoCallback())
				CommonFunction.onAdsVideoReady();
		}
		@Override
		public void onAdLoadFailed(IronSourceError error) {
			ready = false;
			new CountDownTimer(60000, 1000) {
				@Override
				public void onTick(long millisecondsRemaining) {
				}
				@Override
				public void onFinish() {
					loading = false;
				}
			}.start();
		}
		@Override
		public void onAdOpened(AdInfo adInfo) {
			// Only showing is set here; ready is refreshed from IronSource on the next isReady
			// call.
			showing = true;
		}
		@Override
		public void onAdClosed(AdInfo adInfo) {
			// No new load starts on close. The next isReady or show call polls availability and
			// triggers loadAd.
			if(CommonFunction.getInstance().getVideoCallback())
				CommonFunction.onAdsVideoDidClose();
			showing = false;
			CommonFunction.getInstance().setAppSessionLock(false);
		}
		@Override
		public void onAdShowFailed(IronSourceError error, AdInfo adInfo) {
			if(CommonFunction.getInstance().getVideoCallback())
				CommonFunction.onAdsVideoFailed();
			showing = false;
			CommonFunction.getInstance().setAppSessionLock(false);
		}
		@Override
		public void onAdClicked(Placement placement, AdInfo adInfo) {
		}
		@Override
		public void onAdRewarded(Placement placement, AdInfo adInfo) {
			// Fires independently of onAdClosed, so the game receives the reward and close
			// callbacks as separate events.
			if(CommonFunction.getInstance().getVideoCallback())
				CommonFunction.onAdsVideoReward();
		}
		@Override
		public void onFailure(AdError adError) {
			IronSource.loadRewardedVideo();
		}
		@Override
		public void onSuccess(DTBAdResponse dtbAdResponse) {
			// Same bid hand-off as the interstitial, but filed under the rewarded video unit key.
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("bidInfo", SDKUtilities.getBidInfo(dtbAdResponse));
				jsonObject.put("pricePointEncoded", SDKUtilities.getPricePoint(dtbAdResponse));
				jsonObject.put("uuid", amazonSlotId);
				JSONObject jsonObjectUniversal = new JSONObject();
				jsonObjectUniversal.put(IronSource.AD_UNIT.REWARDED_VIDEO.toString(), jsonObject);
				IronSource.setNetworkData("APS", jsonObjectUniversal);
			} catch(JSONException e) {
				throw new RuntimeException(e);
			}
			IronSource.loadRewardedVideo();
		}
	}
	
	private class BannerAd implements LevelPlayBannerListener, DTBAdCallback {
		
		/**
		 * The key that showBanner and hideBanner match on.
		 */
		private final int id;
		private final String placementName;
		private final ISBannerSize size;
		private final String adUnitId;
		private final float centerX;
		private final float centerY;
		private final float widthDp;
		private final float heightDp;
		private final float refWidth;
		private final float refHeight;
		private final float screenWidth;
		private final float screenHeight;
		
		/**
		 * Set before any UI work is posted, so back-to-back show or hide calls are not queued
		 * twice.
		 */
		private boolean visible;
		/**
		 * Ratio of the container width in dp to widthDp. It is applied to the IronSource banner
		 * view so the view fills the scaled container, and it stays 1 until createBannerView runs.
		 */
		private float scale;
		private IronSourceBannerLayout bannerLayout;
		private FrameLayout container;
		private FrameLayout.LayoutParams layoutParams;
		private DTBAdSize adSize;
		
		BannerAd(int id, String placementId, String amazonSlotId, float centerX, float centerY, float widthDp, float heightDp, float refWidth, float refHeight, float screenWidth, float screenHeight) {
			this.id = id;
			this.centerX = centerX;
			this.centerY = centerY;
			this.widthDp = widthDp;
			this.heightDp = heightDp;
			this.refWidth = refWidth;
			this.refHeight = refHeight;
			this.screenWidth = screenWidth;
			this.screenHeight = screenHeight;
			this.visible = false;
			this.scale = 1;
			this.placementName = placementId;
			// Exactly 300 by 250 maps to the IronSource rectangle size, and any other size uses
			// the standard banner. The container keeps the requested dimensions either way.
			this.size = widthDp == 300 && heightDp == 250 ? ISBannerSize.RECTANGLE : ISBannerSize.BANNER;
			this.adUnitId = amazonSlotId;
			// The Amazon size uses the dp values truncated to int.
			if(!adUnitId.isEmpty()) adSize = new DTBAdSize((int)widthDp, (int)heightDp, adUnitId);
			Activity activity = SmartApplication.getInstance().getActivity();
			if(activity != null) {
				activity.runOnUiThread(() -> createBannerView());
			}
		}
		
		/**
		 * Runs once per BannerAd, posted from the constructor. The container and layoutParams are
		 * reused across every show and hide, while the IronSource view inside them is recreated
		 * each time.
		 */
		private void createBannerView() {
			Context context = SmartApplication.getInstance();
			container = new FrameLayout(context);
			container.setBackgroundColor(Color.TRANSPARENT);
			container.setVisibility(View.INVISIBLE);
			
			float dpScaledWidth = DensityUtil.dpToPx(context, (int)widthDp);
			float dpScaledHeight = DensityUtil.dpToPx(context, (int)heightDp);
			
			// Scale by height on wide screens, by width otherwise
			float scaleFactor;
			// This is height/width; below 1.5 the screen is treated as wide and the banner is sized
			// from its height.
			float aspectRatio = screenHeight / screenWidth;
			if(aspectRatio < 1.5f) {
				// Landscape example: for screenHeight 1080, heightDp 50 and refHeight 640, the
				// height becomes 50 * 2 / 640 * 1080 = 168.75, cut to 168 px, and the width keeps
				// the dp box's proportions.
				scaleFactor = (heightDp * 2 / refHeight) * screenHeight;
				scaleFactor /= dpScaledHeight;
			} else {
				// The dp conversion cancels out, so width is widthDp * 2 / refWidth * screenWidth.
				// For example, widthDp 320, refWidth 640 and screenWidth 1080 give 1080 px, the
				// full width, and the height follows by the same factor.
				scaleFactor = (widthDp * 2 / refWidth) * screenWidth;
				scaleFactor /= dpScaledWidth;
			}
			
			int width = (int)(dpScaledWidth * scaleFactor);
			int height = (int)(dpScaledHeight * scaleFactor);
			
			// Example: centerX 320 of refWidth 640 on a 1080 px screen gives x = 540, and with
			// width 1080 the container's left edge is 540 - 540 = 0.
			float x = (centerX / refWidth) * screenWidth;
			// The Y input counts up from the bottom, so it is flipped. With centerY 0 the center
			// sits on the bottom edge, and with centerY equal to refHeight it sits on the top edge.
			float y = screenHeight - (centerY / refHeight) * screenHeight;
			
			// setX and setY place the top-left corner, so half the size is subtracted to center
			// the box on the point.
			container.setX(x - width / 2.0f);
			container.setY(y - height / 2.0f);
			
			layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.width = width;
			layoutParams.height = height;
			
			// Example: width 1080 at density 3 is 360 dp, and 360 divided by widthDp 320 gives a
			// scale of 1.125.
			scale = (width / context.getResources().getDisplayMetrics().density) / widthDp;
		}
		
		/**
		 * Builds a fresh IronSource banner on each show and adds it to the container with the
		 * precomputed size, then loads it, with the Amazon bid first when a slot id is set.
		 */
		private void loadBannerAd() {
			Activity activity = SmartApplication.getInstance().getActivity();
			if(activity != null) {
				bannerLayout = IronSource.createBanner(activity, size);
				bannerLayout.setScaleX(scale);
				bannerLayout.setScaleY(scale);
				bannerLayout.setLevelPlayBannerListener(this);
				container.addView(bannerLayout, layoutParams);
				if(!adUnitId.isEmpty()) {
					DTBAdRequest loader = new DTBAdRequest();
					loader.setSizes(adSize);
					loader.loadAd(this);
				} else {
					IronSource.loadBanner(bannerLayout, placementName);
				}
			}
		}
		
		/**
		 * Removes and destroys the current banner view; the next show builds a new one.
		 */
		private void destroyBannerView() {
			container.removeView(bannerLayout);
			IronSource.destroyBanner(bannerLayout);
			bannerLayout = null;
		}
		
		public int getId() {
			return id;
		}
		
		public void hide() {
			// Acts only while visible with a banner view, so calling hide twice, or hiding a
			// banner never shown, does nothing.
			if(bannerLayout != null && visible) {
				visible = false;
				Activity activity = SmartApplication.getInstance().getActivity();
				if(activity != null) {
					activity.runOnUiThread(() -> {
						destroyBannerView();
						container.setVisibility(View.INVISIBLE);
						ViewGroup adLayout = SmartApplication.getInstance().getAdsLayout();
						// The container is detached only when it is attached, so its later
						// re-adding in show stays consistent.
						if(adLayout != null && container.getParent() != null) {
							adLayout.removeView(container);
						}
					});
				}
			}
		}
		
		public void show() {
			// Acts only when hidden and with no banner view, so repeated show calls do nothing
			// until hide has run.
			if(bannerLayout == null && !visible) {
				visible = true;
				Activity activity = SmartApplication.getInstance().getActivity();
				if(activity != null) {
					activity.runOnUiThread(() -> {
						loadBannerAd();
						ViewGroup adLayout = SmartApplication.getInstance().getAdsLayout();
						// The container is attached only if it has no parent, so a container still
						// attached is reused instead of added twice.
						if(adLayout != null && container.getParent() == null) {
							adLayout.addView(container, layoutParams);
						}
						container.setVisibility(View.VISIBLE);
					});
				}
			}
		}
		
		@Override
		public void onAdLoaded(AdInfo adInfo) {
		}
		@Override
		public void onAdLoadFailed(IronSourceError error) {
			// A failed load hides the banner, destroying its view and clearing visible, so a later
			// showBanner can try again.
			hide();
		}
		@Override
		public void onAdClicked(AdInfo adInfo) {
		}
		@Override
		public void onAdLeftApplication(AdInfo adInfo) {
		}
		@Override
		public void onAdScreenPresented(AdInfo adInfo) {
		}
		@Override
		public void onAdScreenDismissed(AdInfo adInfo) {
		}
		@Override
		public void onFailure(AdError adError) {
			// A failed Amazon bid loads the banner through IronSource alone.
			IronSource.loadBanner(bannerLayout, placementName);
		}
		@Override
		public void onSuccess(DTBAdResponse dtbAdResponse) {
			// Unlike the full-screen ads, the banner bid also carries the width and height of the
			// first ad in the Amazon response, filed under the banner unit key.
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("bidInfo", SDKUtilities.getBidInfo(dtbAdResponse));
				jsonObject.put("pricePointEncoded", SDKUtilities.getPricePoint(dtbAdResponse));
				jsonObject.put("uuid", adUnitId);
				jsonObject.put("width", dtbAdResponse.getDTBAds().get(0).getWidth());
				jsonObject.put("height", dtbAdResponse.getDTBAds().get(0).getHeight());
				JSONObject jsonObjectUniversal = new JSONObject();
				jsonObjectUniversal.put(IronSource.AD_UNIT.BANNER.toString(), jsonObject);
				IronSource.setNetworkData("APS", jsonObjectUniversal);
			} catch(JSONException e) {
				throw new RuntimeException(e);
			}
			IronSource.loadBanner(bannerLayout, placementName);
		}
	}
	
}
