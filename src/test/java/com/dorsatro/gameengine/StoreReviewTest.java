/*
 * Checks CommonFunction's store-review flow under Robolectric: opening the store page as a view
 * intent, a review request that fails without the store app, and the debug-build request path.
 * Each test judges the result by the callbacks that ShadowCommonFunction recorded.
 */
package com.dorsatro.gameengine;

import static com.dorsatro.gameengine.ShadowCommonFunction.calls;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorsatro.zombie.AppActivity;
import com.dorsatro.zombie.SmartApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoreReviewTest {
    private ActivityController<AppActivity> controller;
    private CommonFunction cf;

    @Before
    public void setUp() {
        controller = GameHarness.start();
        cf = CommonFunction.getInstance();
        // Callbacks are switched on before init. initStoreReview is called twice, and the first
        // test expects the page for the first package id, so the second call must not replace it.
        cf.setStoreReviewCallback(true);
        cf.initStoreReview("com.dorsatro.zombie");
        cf.initStoreReview("other.app");
    }

    @Test
    public void storePageOpensItsUrlAndFailsWithoutAnActivity() {
        cf.openStoreReview();
        Intent page = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.dorsatro.zombie", page.getDataString());
        // Once the activity is destroyed there is nothing to start the page from, so the second
        // open is expected to report onStoreReviewFailed after the first open's onStoreReviewed.
        controller.pause().stop().destroy();
        cf.openStoreReview();
        assertEquals(List.of("onStoreReviewed()", "onStoreReviewFailed(Review failed.)"), calls);
    }

    @Test
    public void reviewWithoutThePlayStoreFailsOnceWithItsErrorCode() {
        cf.requestStoreReview();
        // The review request finishes asynchronously, and idling lets its result callback run
        // before the assertion.
        GameHarness.idle();
        assertEquals(List.of("onStoreReviewFailed(Request review float failed. Error code -1.)"), calls);
    }

    @Test
    public void debugBuildRequestsThroughTheDebugClient() {
        SmartApplication app = SmartApplication.getInstance();
        // The debug_build meta-data flag is set on the shadow package info before the request, so
        // the request reads it as true.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putBoolean("debug_build", true);
        cf.requestStoreReview();
        GameHarness.idle();
        assertEquals(List.of("onStoreReviewed()"), calls);
    }
}
