package com.dorsatro.gameengine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorsatro.zombie.SmartApplication;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton owning all ad slots. The lists stay null until initialize(), so the add methods do
 * nothing before it and the lookups return early or false.
 */
public class AdManager3 {
	/**
	 * Shared by both load callbacks: a failed load clears the loading flag 60 s later only while
	 * the slot's retryCount is below this, or the error code is 2.
	 */
	static int maxRetries = 5;
	private boolean initialized = false;
	private List<BannerSlot> banners;
	private List<InterstitialSlot> interstitials;
	private RewardedSlot rewardedSlot;

	private static AdManager3 instance;

	private AdManager3() {
		this.banners = null;
		this.interstitials = null;
		this.rewardedSlot = null;
	}

	/**
	 * Synchronized so two first callers cannot create two instances.
	 */
	public static synchronized AdManager3 getInstance() {
		if (instance == null) {
			instance = new AdManager3();
		}
		return instance;
	}

	/**
	 * Helper method to build an AdRequest with appropriate settings.
	 */
	private AdRequest buildAdRequest() {
		List<String> testDeviceIds = new ArrayList<>();
		testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
		testDeviceIds.add("EB5652EBC1DB4FED6C67A36D20F03E90");
		testDeviceIds.add("BC0B7F3B1971C2CBE07B47081624B97B");
		testDeviceIds.add("881185952F9F95F9B3C8355CFB4489FB");
		testDeviceIds.add("0715E6389C9E4758DB43042E239C2884");
		testDeviceIds.add("38E99B8BD475C03174F7BE806CFDC9C3");
		testDeviceIds.add("CDF60EF2EF2F47E155DF611DF6DDBB5F");
		testDeviceIds.add("4B1AA3F978F6485E5D5892F0B3F59D86");
		
		// This is SDK-wide configuration, applied again on every request built here, so it also
		// covers requests made elsewhere afterwards.
		RequestConfiguration configuration =
				new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
		MobileAds.setRequestConfiguration(configuration);

		AdRequest.Builder builder = new AdRequest.Builder();
		
		// Request non-personalized ads if no consent has been given.
		if (!ConsentManager.getInstance().hasConsent()) {
			Bundle extras = new Bundle();
			// Consent is read per request, so a change takes effect from the next load onward.
			extras.putString("npa", "1");
			builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
		}
		return builder.build();
	}

	/**
	 * Adds a new banner to the banner list.
	 *
	 * @param id        identifier for this banner.
	 * @param adUnit    AdMob unit id.
	 * @param posX      x position of the banner center in reference screen units.
	 * @param posY      y position of the banner center in reference screen units, measured from the bottom.
	 * @param adWidth   banner width in "DP" (Density-independent Pixels).
	 * @param adHeight  banner height in "DP" (Density-independent Pixels).
	 * @param screenRefWidth   reference screen width the position is given in.
	 * @param screenRefHeight  reference screen height the position is given in.
	 * @param screenWidth   the actual screen width in pixels of the emulator or device.
	 * @param screenHeight  the screen height in pixels of the emulator or device.
	 */
	public void addBanner(int id, String adUnit, float posX, float posY, float adWidth, float adHeight, float screenRefWidth, float screenRefHeight,
						  float screenWidth, float screenHeight)
	{
		if (!initialized) {
			return;
		}// End if

		// The slot schedules its view creation at once. Ids are not checked for duplicates;
		// showBanner and hideBanner act on the first slot with an id.
		BannerSlot slot = new BannerSlot(id, adUnit, posX, posY, adWidth, adHeight, screenRefWidth, screenRefHeight, screenWidth, screenHeight);
		this.banners.add(slot);
	}

	/**
	 * Adds the given adUnit to the interstitial list.
	 */
	public void addInterstitial(String adUnit, boolean rewardOnClose) {
		if (!initialized) {
			return;
		}// End if

		// Loading starts in the constructor. The same unit may be added twice, but lookups by unit
		// only ever reach the first slot.
		InterstitialSlot slot = new InterstitialSlot(adUnit, rewardOnClose);
		this.interstitials.add(slot);
	}

	/**
	 * Adds the given adUnit as a rewarded Ad unit.
	 */
	public void addRewarded(String adUnit) {
		if (!initialized) {
			return;
		}// End if

		// Only one rewarded unit is kept; a later call replaces the slot and starts a fresh load.
		this.rewardedSlot = new RewardedSlot(adUnit);
	}

	public void hideBanner(int id) {
		if (this.banners == null) {
			return;
		}
		for (BannerSlot slot : this.banners) {
			if (slot.getId() != id) {
				continue;
			}
			slot.hide();
			break;
		}
	}

	/**
	 * Initializes the ads SDK library.
	 */
	public synchronized void initialize() {
		if (this.initialized) {
			return;
		}
		// Initialize the Google Mobile Ads SDK.
		MobileAds.initialize(SmartApplication.getInstance(), new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(final InitializationStatus initializationStatus)
			{
			}
		});

		// Runs right after starting SDK init, without waiting for its callback, so slots may
		// request ads while init is still in progress.
		this.banners = new ArrayList<>();
		this.interstitials = new ArrayList<>();
		this.initialized = true;
	}

	/**
	 * Returns whether the interstitial of the given adUnit is ready to show. If the given adUnit is empty we return true if at least one is ready.
	 */
	public boolean isInterstitialReady(String adUnit) {
		if (this.interstitials == null) {
			return false;
		}
		// An empty unit means "any slot"; a null unit throws here.
		if (adUnit.isEmpty()) {
			for (InterstitialSlot slot : this.interstitials) {
				if (slot.isReady()) {
					return true;
				}
			}// End for
		} else {
			for (InterstitialSlot slot : this.interstitials) {
				if (!slot.getAdUnitId().contentEquals(adUnit)) {
					continue;
				}
				// Only the first slot with this unit is checked, even if a later duplicate is
				// ready.
				return slot.isReady();
			}
		}
		return false;
	}

	/**
	 * Returns whether the rewarded ad is ready to show.
	 */
	public boolean isRewardedReady() {
		if (this.rewardedSlot == null) {
			return false;
		}
		return this.rewardedSlot.isReady();
	}

	public void destroy() {
		if (!initialized) {
			return;
		}
		// The lists stay non-null and initialized stays true, so slots can be added again after
		// this.
		for (BannerSlot slot : this.banners) {
			slot.destroy();
		}// End for
		this.banners.clear();
		this.interstitials.clear();
		this.rewardedSlot = null;
	}

	public void pause() {
		if (!initialized) {
			return;
		}
		for (BannerSlot slot : this.banners) {
			slot.onPause();
		}
	}

	public void resume() {
		if (!initialized) {
			return;
		}
		for (BannerSlot slot : this.banners) {
			slot.onResume();
		}
	}

	public void showBanner(int id) {
		if (this.banners == null) {
			return;
		}
		for (BannerSlot slot : this.banners) {
			if (slot.getId() != id) {
				continue;
			}
			slot.show();
			break;
		}
	}

	/**
	 * Sets whether the given interstitial Ad unit triggers the "onAdsInterstitialReward" callback and shows it.
	 */
	public void showInterstitial(String adUnit, boolean rewardOnClose) {
		// Besides storing rewardOnClose, this shows the first matching interstitial through
		// show(), or reports failure if it is not ready.
		if (this.interstitials == null) {
			return;
		}
		for (InterstitialSlot slot : this.interstitials) {
			if (!slot.getAdUnitId().contentEquals(adUnit)) {
				continue;
			}
			slot.show(rewardOnClose);
			break;
		}
	}

	/**
	 * Shows a rewarded ad.
	 */
	public void showRewarded() {
		if (this.rewardedSlot == null) {
			return;
		}
		this.rewardedSlot.show();
	}

	/**
	 * Places a scaled banner inside the ads layout. The position is the banner center in reference
	 * units, with y measured from the bottom.
	 */
	private class BannerSlot extends AdListener
	{
		private int id;
		private String adUnitId;
		private float posX;
		private float posY;
		private float adWidthDp;
		private float adHeightDp;
		private float referenceWidth;
		private float referenceHeight;
		private float screenWidth;
		private float screenHeight;
		private AdView adView;
		private FrameLayout container;
		private boolean visible;

		BannerSlot(int id, String unitId, float posX, float posY, float adWidth, float adHeight, float referenceWidth, float referenceHeight,
				float screenWidth, float screenHeight)
		{
			this.id = id;
			this.adUnitId = unitId;
			this.posX = posX;
			this.posY = posY;
			this.adWidthDp = adWidth;
			this.adHeightDp = adHeight;
			this.referenceWidth = referenceWidth;
			this.referenceHeight = referenceHeight;
			this.screenWidth = screenWidth;
			this.screenHeight = screenHeight;
			this.visible = false;

			// Views are made on the UI thread. Until createView runs, container is null and
			// show()/hide() ignore the slot. Without an activity, no view is ever made.
			Activity activity = SmartApplication.getInstance().getActivity();
			if (activity != null) {
				activity.runOnUiThread(() -> createView());
			}
		}
		
		private void createView()
		{
			Context context = SmartApplication.getInstance();

			this.container = new FrameLayout(context);
			this.container.setBackgroundColor(Color.TRANSPARENT);
			this.container.setVisibility(View.INVISIBLE);
			
			// Convert the ad size from dp to pixels.
			float adjustedWidth  = DensityUtil.dpToPx(context, (int) this.adWidthDp);
			// The casts drop fractional dp, e.g. 50.9 is converted as 50.
			float adjustedHeight = DensityUtil.dpToPx(context, (int) this.adHeightDp);
			float scaleF = 1.0f;
			
			// Scale by the height when the screen aspect ratio is below 1.5, else by the width.
			if (this.screenHeight / this.screenWidth < 1.5f) {
				// Example on 1080x1920 (ratio 1.78, width branch): adWidthDp 320 at density 3
				// gives 960 px. With referenceWidth 1280, scaleF = 1080 * (640 / 1280) / 960 =
				// 0.5625.
				scaleF = this.screenHeight * ((this.adHeightDp * 2.0f) / this.referenceHeight) / adjustedHeight;
			} else {
				scaleF = this.screenWidth * ((this.adWidthDp * 2.0f) / this.referenceWidth) / adjustedWidth;
			}
			
			// Final size of the ad in pixels.
			int finalWidthPx  = (int) (adjustedWidth * scaleF);
			// With the example above, the width is 960 * 0.5625 = 540 px and a 50 dp height
			// becomes (int) 84.375 = 84 px.
			int finalHeightPx = (int) (adjustedHeight * scaleF);
			
			// Compute new scale factor based on intended size vs the new modified Ad size.
			float scaleFactor = (finalWidthPx / context.getResources().getDisplayMetrics().density) / this.adWidthDp;

			this.adView = new AdView(context);
			this.adView.setAdUnitId(this.adUnitId);
			// Only an exact 300x250 gets the medium rectangle; every other size gets the standard
			// banner, whatever width and height were passed.
			if (this.adWidthDp == 300.0f && this.adHeightDp == 250.0f) {
				// Medium Rectangle size
				this.adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
			} else {
				this.adView.setAdSize(AdSize.BANNER);
			}

			this.adView.setScaleX(scaleFactor);
			this.adView.setScaleY(scaleFactor);

			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.width  = finalWidthPx;
			params.height = finalHeightPx;
			this.adView.setLayoutParams(params);

			// Example: posX 640 of 1280 on 1080 px gives 540 - 270 = 270, so the banner is
			// centered horizontally.
			this.container.setX((this.posX / this.referenceWidth) * this.screenWidth - (finalWidthPx / 2.0f));
			// The y axis is flipped because posY counts from the bottom. Example: posY 0 with an
			// 84 px banner on 1920 px gives 1878, putting the banner center on the bottom edge.
			this.container.setY(this.screenHeight - (finalHeightPx / 2.0f) - ((this.posY / this.referenceHeight) * this.screenHeight));
			this.container.addView(this.adView);
			// The listener is attached before loadAd so no early callback is missed.
			this.adView.setAdListener(this);
			this.adView.loadAd(buildAdRequest());
		}

		private void removeView()
		{
			Activity activity = SmartApplication.getInstance().getActivity();
			if (activity != null) {
				activity.runOnUiThread(() -> {
					this.container.setVisibility(View.INVISIBLE);
					ViewGroup group = SmartApplication.getInstance().getAdsLayout();
					if (group != null) {
						if (this.container.getParent() != null) {
							// The view is removed only if it is attached, so repeated calls are
							// harmless.
							group.removeView(this.container);
						}
					}
				});
			}
		}

		private void addView()
		{
			Activity activity = SmartApplication.getInstance().getActivity();
			if (activity != null) {
				activity.runOnUiThread(() -> {
					ViewGroup group = SmartApplication.getInstance().getAdsLayout();
					if (group != null) {
						// A view that already has a parent cannot be added again; this check keeps
						// repeated shows from throwing.
						if (this.container.getParent() == null) {
							group.addView(this.container);
						}
					}
					this.container.setVisibility(View.VISIBLE);
				});
			}
		}

		@Override
		public void onAdLoaded()
		{
		}

		@Override
		public void onAdFailedToLoad(LoadAdError error)
		{
		}
		
		@Override
		public void onAdOpened()
		{
		}

		@Override
		public void onAdClicked()
		{
		}

		@Override
		public void onAdClosed()
		{
		}

		@Override
		public void onAdImpression()
		{
		}

		public int getId() {
			return this.id;
		}
		
		public void hide()
		{
			// The visible flag changes on the caller's thread at once, while the layout change is
			// posted to the UI thread.
			if (this.container == null || !this.visible) {
				return;
			}
			this.visible = false;

			removeView();
		}
		
		public void destroy()
		{
			if (this.adView != null)
			{
				Activity activity = SmartApplication.getInstance().getActivity();
				if (activity != null) {
					activity.runOnUiThread(() -> this.adView.destroy());
				}
			}
		}

		public void show()
		{
			if (this.container == null || this.visible) {
				return;
			}
			this.visible = true;

			addView();
		}

		public void onPause()
		{
			if (this.adView != null) {
				Activity activity = SmartApplication.getInstance().getActivity();
				if (activity != null) {
					activity.runOnUiThread(() -> this.adView.pause());
				}
			}
		}

		public void onResume()
		{
			if (this.adView != null) {
				Activity activity = SmartApplication.getInstance().getActivity();
				if (activity != null) {
					activity.runOnUiThread(() -> this.adView.resume());
				}
			}
		}
	};
	
	/**
	 * Fields are package-visible because RewardedLoadCallback and RewardedCountdown read and write
	 * them. At most one of loading, loaded and showing holds a pending ad.
	 */
	class RewardedSlot
	{
		String adUnitId;
		boolean loading = false;
		boolean loaded  = false;
		RewardedAd rewardedAd;
		int retryCount;
		private boolean showing = false;

		RewardedSlot(String adUnitId)
		{
			this.adUnitId = adUnitId;
			this.retryCount = 0;
			this.loadAd();
		}
		
		private void loadAd()
		{
			// Only one load at a time. The loading flag is cleared only by the load callback or
			// its 60 s timer.
			if (this.rewardedAd == null && !this.loading && !this.loaded && !this.showing) {
				this.loading = true;
				Activity activity = SmartApplication.getInstance().getActivity();
				if (activity != null) {
					activity.runOnUiThread(() -> {
						RewardedAd.load(activity, this.adUnitId, buildAdRequest(), new RewardedLoadCallback(this));
					});
				}
			}
		}
		
		public boolean isReady()
		{
			// Starts a load when none is held or running (loadAd checks), so a slot whose load
			// failed loads again once its back-off has passed.
			this.loadAd();
			if (this.rewardedAd == null) {
				return false;
			} else {
				// Ready needs a held ad that is loaded and not on screen.
				return this.loaded && !this.showing;
			}
		}
		
		public void show()
		{			
			if (this.isReady()) {
				// The callback is set before the ad is shown, so the show events below are not
				// missed.
				this.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
					@Override
					public void onAdDismissedFullScreenContent() {
						if (CommonFunction.getInstance().getVideoCallback()) {
							CommonFunction.onAdsVideoDidClose();
						}

						RewardedSlot.this.showing = false;
						CommonFunction.getInstance().setAppSessionLock(false);
						// The ad was already cleared when it was shown, so this load guard passes
						// and a new ad is requested.
						RewardedSlot.this.loadAd();
					}
					
					public void onAdFailedToShowFullScreenContent(AdError adError)
					{
						if (CommonFunction.getInstance().getVideoCallback()) {
							CommonFunction.onAdsVideoFailed();
						}
						RewardedSlot.this.rewardedAd = null;
						RewardedSlot.this.loaded = false;
						RewardedSlot.this.showing = false;
						CommonFunction.getInstance().setAppSessionLock(false);
						RewardedSlot.this.loadAd();
					}
					
					@Override
					public void onAdShowedFullScreenContent() {
						// A shown ad cannot be reused. Clearing it here and setting showing blocks
						// reloads until dismiss or failure.
						RewardedSlot.this.rewardedAd = null;
						RewardedSlot.this.loaded = false;
						RewardedSlot.this.showing = true;
					}
				});

				Activity activity = SmartApplication.getInstance().getActivity();
				if (activity != null) {
					// The session lock is released only in the dismiss or failure callbacks above.
					CommonFunction.getInstance().setAppSessionLock(true);
					if (CommonFunction.getInstance().getVideoCallback()) {
						CommonFunction.onAdsVideoWillStart();
					}
					activity.runOnUiThread(() -> {
						// This gives a 100 ms delay before showing. The 1000 ms interval is longer
						// than that, so only onFinish matters.
						new RewardedCountdown(this, 100, 1000, activity).start();
					});
				}
			} else {
				if (CommonFunction.getInstance().getVideoCallback()) {
					CommonFunction.onAdsVideoFailed();
				}
			}
		}
	};

	class InterstitialSlot
	{
		String adUnitId;
		boolean loading;
		boolean loaded;
		InterstitialAd interstitialAd;
		boolean rewardOnClose;
		int retryCount;
		private boolean showing;

		/**
		 * Constructor that takes an ad unit id string.
		 */
		InterstitialSlot(String adUnitId, boolean rewardOnClose)
		{
			this.rewardOnClose = rewardOnClose;
			this.loading = false;
			this.loaded  = false;
			this.showing = false;
			this.adUnitId = adUnitId;
			// Counts failed loads from 0, as the rewarded slot does. A successful load resets it.
			this.retryCount = 0;
			this.loadAd();
		}

		private void loadAd()
		{
			if (this.interstitialAd == null && !this.loading && !this.loaded && !this.showing) {
				this.loading = true;
				Activity activity = SmartApplication.getInstance().getActivity();
				if (activity != null) {
					activity.runOnUiThread(() -> {
						InterstitialAd.load(activity, this.adUnitId, buildAdRequest(), new InterstitialLoadCallback(this));
					});
				}
			}
		}

		public String getAdUnitId() {
			return adUnitId;
		}

		public boolean isReady()
		{
			// Starts a load when none is held or running (loadAd checks), so a slot whose load
			// failed loads again once its back-off has passed.
			this.loadAd();
			if (this.interstitialAd == null) {
				return false;
			} else {
				return this.loaded && !this.showing;
			}
		}

		public void show(boolean rewardOnClose)
		{
			// Stored even when the ad is not ready, so it applies to the next dismiss of this
			// slot.
			this.rewardOnClose = rewardOnClose;
			if (this.isReady()) {
				this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
					@Override
					public void onAdDismissedFullScreenContent() {
						// The reward callback fires before the close callback.
						if (InterstitialSlot.this.rewardOnClose && CommonFunction.getInstance().getInterstitialCallback()) {
							CommonFunction.onAdsInterstitialReward();
						}

						if (CommonFunction.getInstance().getInterstitialCallback()) {
							CommonFunction.onAdsInterstitialDidClose();
						}

						InterstitialSlot.this.showing = false;
						CommonFunction.getInstance().setAppSessionLock(false);
						InterstitialSlot.this.loadAd();
					}

					public void onAdFailedToShowFullScreenContent(AdError adError)
					{
						if (CommonFunction.getInstance().getInterstitialCallback()) {
							CommonFunction.onAdsInterstitialFailed();
						}
						InterstitialSlot.this.interstitialAd = null;
						InterstitialSlot.this.loaded = false;
						InterstitialSlot.this.showing = false;
						CommonFunction.getInstance().setAppSessionLock(false);
						InterstitialSlot.this.loadAd();
					}

					@Override
					public void onAdShowedFullScreenContent()
					{
						InterstitialSlot.this.interstitialAd = null;
						InterstitialSlot.this.loaded = false;
						InterstitialSlot.this.showing = true;
					}
				});

				Activity activity = SmartApplication.getInstance().getActivity();
				if (activity != null) {
					CommonFunction.getInstance().setAppSessionLock(true);
					if (CommonFunction.getInstance().getInterstitialCallback()) {
						CommonFunction.onAdsInterstitialWillStart();
					}
					activity.runOnUiThread(() -> {
						new InterstitialCountdown(this, 100, 1000, activity).start();
					});
				}
			} else {
				if (CommonFunction.getInstance().getInterstitialCallback()) {
					CommonFunction.onAdsInterstitialFailed();
				}
			}
		}
	};
}
