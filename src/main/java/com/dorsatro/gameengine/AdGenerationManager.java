/*
 * Keeps a list of banner slots that exists only after initialize(), so banners added earlier are
 * silently dropped. addBanner builds a slot, and the slot builds its views later on the UI thread.
 * showBanner and hideBanner find a slot by id and attach it to the app's ads layout or detach it.
 * pause, resume and destroy fan out to every slot's ADG view, each call posted to the UI thread.
 */
package com.dorsatro.gameengine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorsatro.zombie.SmartApplication;
import com.socdm.d.adgeneration.ADG;
import com.socdm.d.adgeneration.ADGListener;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Singleton owning the AdGeneration banners, one per pivot id. The list stays null until
 * initialize(), so addBanner does nothing before it and the lookups return early.
 */
public class AdGenerationManager {
	/**
	 * findBanner returns the first slot with a matching id, so a second banner added under the
	 * same id is never shown or hidden.
	 */
	private List<BannerSlot> banners;

	private static AdGenerationManager instance;

	private AdGenerationManager() {
		this.banners = null;
	}

	public static synchronized AdGenerationManager getInstance() {
		if (instance == null) {
			instance = new AdGenerationManager();
		}
		return instance;
	}

	/**
	 * Adds a banner. The arguments are read as AdManager3.addBanner reads them: the banner center
	 * in reference units (y from the bottom), its size in dp, the reference screen size and the
	 * actual screen size in pixels. With forceLoad the ad is requested again on every show.
	 */
	public void addBanner(int id, String locationId, float posX, float posY, float adWidth, float adHeight, float screenRefWidth, float screenRefHeight,
						  float screenWidth, float screenHeight, boolean forceLoad) {
		if (this.banners == null) {
			return;
		}
		this.banners.add(new BannerSlot(id, locationId, posX, posY, adWidth, adHeight, screenRefWidth, screenRefHeight, screenWidth, screenHeight, forceLoad));
	}

	public void hideBanner(int id) {
		BannerSlot slot = findBanner(id);
		if (slot != null) {
			slot.hide();
		}
	}

	public synchronized void initialize() {
		if (this.banners == null) {
			this.banners = new ArrayList<>();
		}
	}

	public void destroy() {
		if (this.banners == null) {
			return;
		}
		for (BannerSlot slot : this.banners) {
			slot.destroy();
		}
		// The list is emptied but stays non-null, so addBanner works again after destroy without
		// another initialize().
		this.banners.clear();
	}

	public void pause() {
		if (this.banners == null) {
			return;
		}
		for (BannerSlot slot : this.banners) {
			// Slots whose view is not built yet have a null adView and are skipped, so they miss
			// this pause.
			slot.runOnAdView(ADG::pause);
		}
	}

	public void resume() {
		if (this.banners == null) {
			return;
		}
		for (BannerSlot slot : this.banners) {
			slot.runOnAdView(ADG::resume);
		}
	}

	public void showBanner(int id) {
		BannerSlot slot = findBanner(id);
		if (slot != null) {
			slot.show();
		}
	}

	private BannerSlot findBanner(int id) {
		if (this.banners == null) {
			return null;
		}
		for (BannerSlot slot : this.banners) {
			if (slot.id == id) {
				return slot;
			}
		}
		return null;
	}

	/**
	 * Places a scaled banner inside the ads layout, as AdManager3's BannerSlot does.
	 */
	private static class BannerSlot extends ADGListener {
		private final int id;
		private final String locationId;
		private final float posX;
		private final float posY;
		private final float adWidthDp;
		private final float adHeightDp;
		private final float referenceWidth;
		private final float referenceHeight;
		private final float screenWidth;
		private final float screenHeight;
		private final boolean forceLoad;
		private ADG adView;
		private FrameLayout container;
		/**
		 * Set on the calling thread before the UI post, so a second show() or hide() before the
		 * post runs returns early.
		 */
		private boolean visible;

		BannerSlot(int id, String locationId, float posX, float posY, float adWidth, float adHeight, float referenceWidth, float referenceHeight,
				float screenWidth, float screenHeight, boolean forceLoad) {
			this.id = id;
			this.locationId = locationId;
			this.posX = posX;
			this.posY = posY;
			this.adWidthDp = adWidth;
			this.adHeightDp = adHeight;
			this.referenceWidth = referenceWidth;
			this.referenceHeight = referenceHeight;
			this.screenWidth = screenWidth;
			this.screenHeight = screenHeight;
			this.forceLoad = forceLoad;

			// Views are made on the UI thread; until then show() and hide() ignore the slot.
			Activity activity = SmartApplication.getInstance().getActivity();
			if (activity != null) {
				// Without an activity createView never runs, so container stays null and the slot
				// stays inert.
				activity.runOnUiThread(this::createView);
			}
		}

		private void createView() {
			Context context = SmartApplication.getInstance();

			this.container = new FrameLayout(context);
			this.container.setBackgroundColor(Color.TRANSPARENT);
			this.container.setVisibility(View.INVISIBLE);

			// dpToPx takes whole dp, so fractions are dropped: 320 dp at density 3 gives 960 px.
			float adjustedWidth = DensityUtil.dpToPx(context, (int) this.adWidthDp);
			float adjustedHeight = DensityUtil.dpToPx(context, (int) this.adHeightDp);
			// Scale by the height when the screen aspect ratio is below 1.5, else by the width.
			float scaleF;
			// Example with a 1080x1920 screen: the ratio is about 1.78, so the width branch runs.
			// With a 640 reference width, a 320x50 dp ad and density 3, scaleF = 1080 * (640 /
			// 640) / 960 = 1.125.
			if (this.screenHeight / this.screenWidth < 1.5f) {
				scaleF = this.screenHeight * ((this.adHeightDp * 2.0f) / this.referenceHeight) / adjustedHeight;
			} else {
				scaleF = this.screenWidth * ((this.adWidthDp * 2.0f) / this.referenceWidth) / adjustedWidth;
			}
			// Continuing the example, the width is 1080 px and the height is (int) (150 * 1.125) =
			// 168 px.
			int finalWidthPx = (int) (adjustedWidth * scaleF);
			int finalHeightPx = (int) (adjustedHeight * scaleF);
			// This is scaleF recomputed from the truncated pixel width: 1080 / 3 / 320 = 1.125.
			// The view gets both this scale and the final pixel size.
			float scaleFactor = (finalWidthPx / context.getResources().getDisplayMetrics().density) / this.adWidthDp;

			this.adView = new ADG(context);
			this.adView.setLocationId(this.locationId);
			// Only an exact 300x250 size gets RECT; every other size is requested as SP.
			if (this.adWidthDp == 300.0f && this.adHeightDp == 250.0f) {
				this.adView.setAdFrameSize(ADG.AdFrameSize.RECT);
			} else {
				this.adView.setAdFrameSize(ADG.AdFrameSize.SP);
			}
			this.adView.setScaleX(scaleFactor);
			this.adView.setScaleY(scaleFactor);
			this.adView.setLayoutParams(new FrameLayout.LayoutParams(finalWidthPx, finalHeightPx));

			// posY counts from the bottom, so the y axis is flipped.
			this.container.setX((this.posX / this.referenceWidth) * this.screenWidth - (finalWidthPx / 2.0f));
			// Example: posY 50 of a 1136 reference height gives 84.5 px up from the bottom, so y =
			// 1920 - 84 - 84.5 = 1751.5.
			this.container.setY(this.screenHeight - (finalHeightPx / 2.0f) - ((this.posY / this.referenceHeight) * this.screenHeight));
			this.container.addView(this.adView);
			this.adView.setAdListener(this);
			// The first load starts here, while the container is invisible and not yet in any
			// layout.
			this.adView.start();
		}

		@Override
		public void onReceiveAd() {
		}

		void runOnAdView(Consumer<ADG> action) {
			Activity activity = SmartApplication.getInstance().getActivity();
			if (this.adView != null && activity != null) {
				activity.runOnUiThread(() -> action.accept(this.adView));
			}
		}

		void show() {
			if (this.container == null || this.visible) {
				return;
			}
			this.visible = true;
			Activity activity = SmartApplication.getInstance().getActivity();
			if (activity == null) {
				return;
			}
			activity.runOnUiThread(() -> {
				ViewGroup group = SmartApplication.getInstance().getAdsLayout();
				// A view that already has a parent cannot be added again, so an attached container
				// is reused.
				if (group != null && this.container.getParent() == null) {
					group.addView(this.container);
				}
				this.container.setVisibility(View.VISIBLE);
				if (this.forceLoad) {
					// Without forceLoad, the ad loaded in createView is the one kept.
					this.adView.start();
				}
			});
		}

		void hide() {
			if (this.container == null || !this.visible) {
				return;
			}
			this.visible = false;
			Activity activity = SmartApplication.getInstance().getActivity();
			if (activity == null) {
				return;
			}
			activity.runOnUiThread(() -> {
				this.container.setVisibility(View.INVISIBLE);
				ViewGroup group = SmartApplication.getInstance().getAdsLayout();
				if (group != null && this.container.getParent() != null) {
					group.removeView(this.container);
				}
			});
		}

		void destroy() {
			// Runs hide() first so the container leaves the layout, then stops the ad. The slot's
			// fields stay set.
			hide();
			runOnAdView(ADG::stop);
		}
	}
}
