/*
 * Drives AdGeneration banners through CommonFunction and checks the app's ads layout. Nothing is
 * made before init, and a container is added only on show and removed on hide. The ad is requested
 * once at creation and again on each show only with forceLoad. Placement and scale come from the
 * arguments, and activity pause, resume and destroy reach the ad view. Most calls are followed by
 * GameHarness.idle so queued UI work has run before the asserts.
 */
package com.dorsatro.gameengine;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.FrameLayout;

import com.dorsatro.zombie.AppActivity;
import com.dorsatro.zombie.SmartApplication;
import com.socdm.d.adgeneration.ADG;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AdGenerationTest {
    private ActivityController<AppActivity> controller;
    private CommonFunction cf;
    private FrameLayout ads;

    @Before
    public void setUp() {
        controller = GameHarness.start();
        cf = CommonFunction.getInstance();
        ads = SmartApplication.getInstance().getAdsLayout();
    }

    private void create(int pivot, boolean forceLoad) {
        cf.createAdGenerationBanner(pivot, "loc" + pivot, 320, 100, 320, 50, 640, 1136, 720, 1280, forceLoad);
        GameHarness.idle();
    }

    private void show(int pivot) {
        cf.showAdGenerationBanner(pivot);
        GameHarness.idle();
    }

    private FrameLayout container(int i) {
        return (FrameLayout) ads.getChildAt(i);
    }

    private ADG adg(int i) {
        return (ADG) container(i).getChildAt(0);
    }

    /**
     * Reads ADG's private running flag by reflection to see whether pause or resume took effect.
     */
    private static boolean running(ADG adg) throws Exception {
        Field f = ADG.class.getDeclaredField("running");
        f.setAccessible(true);
        return f.getBoolean(adg);
    }

    @Test
    public void nothingIsCreatedBeforeInit() {
        create(1, false);
        show(1);
        assertEquals(0, ads.getChildCount());
    }

    @Test
    public void createdBannerShowsInTheAdsLayoutAndIsRequested() {
        cf.initAdGeneration();
        create(1, false);
        // Creation only builds the hidden container, which enters the ads layout on the first
        // show.
        assertEquals(0, ads.getChildCount());
        show(1);
        assertEquals(1, ads.getChildCount());
        assertEquals(View.VISIBLE, container(0).getVisibility());
        assertEquals(1, adg(0).getRequestCount());
        show(2);
        assertEquals(1, ads.getChildCount());
    }

    @Test
    public void hideRemovesTheBannerAndShowAgainReusesTheAdUnlessForceLoad() {
        cf.initAdGeneration();
        create(1, false);
        create(2, true);
        show(1);
        ADG kept = adg(0);
        cf.hideAdGenerationBanner(1);
        GameHarness.idle();
        assertEquals(0, ads.getChildCount());
        show(1);
        assertSame(kept, adg(0));
        assertEquals(1, kept.getRequestCount());

        show(2);
        ADG forced = adg(1);
        // Two requests: one when the view was built and one more because forceLoad is set.
        assertEquals(2, forced.getRequestCount());
        cf.hideAdGenerationBanner(2);
        // No idle is needed after hide, because it clears the visible flag at once, so this show
        // is not skipped.
        show(2);
        assertEquals(3, forced.getRequestCount());
    }

    @Test
    public void bannerIsPlacedAndScaledFromTheArguments() {
        cf.initAdGeneration();
        create(1, false);
        cf.createAdGenerationBanner(2, "rect", 568, 0, 300, 250, 1136, 640, 1280, 720, false);
        show(1);
        show(2);
        // Read in addBanner's order: the ratio 1280/720 is at least 1.5, so the width sets the
        // scale. That gives 720 px wide and 50 / 320 * 720 = 112.5, cut to 112, high, with x = 320
        // / 640 * 720 - 360 = 0.
        assertEquals(0f, container(0).getX(), 0.01f);
        assertEquals(1280 - 56 - 100f / 1136 * 1280, container(0).getY(), 0.01f);
        assertEquals(720, adg(0).getLayoutParams().width);
        assertEquals(112, adg(0).getLayoutParams().height);
        assertEquals(2.25f, adg(0).getScaleX(), 0.001f);
        assertEquals(2.25f, adg(0).getScaleY(), 0.001f);

        // The ratio 720/1280 is below 1.5, so the height scales: 720 * 500 / 640 = 562.5, cut to
        // 562 high and 675 wide, with x = 568 / 1136 * 1280 - 337.5 and y = 720 - 281 - 0.
        assertEquals(640 - 337.5f, container(1).getX(), 0.01f);
        assertEquals(720 - 281f, container(1).getY(), 0.01f);
        assertEquals(675, adg(1).getLayoutParams().width);
        assertEquals(562, adg(1).getLayoutParams().height);
    }

    @Test
    public void activityPauseResumeAndDestroyReachTheBanner() throws Exception {
        cf.initAdGeneration();
        create(1, false);
        show(1);
        ADG adg = adg(0);
        controller.pause();
        GameHarness.idle();
        assertFalse(running(adg));
        controller.resume();
        GameHarness.idle();
        assertTrue(running(adg));

        controller.pause().stop().destroy();
        GameHarness.idle();
        assertEquals(0, ads.getChildCount());
    }
}
