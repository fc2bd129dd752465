/*
 * Drives AppActivity through Robolectric lifecycle events and checks what each one reaches: links
 * passed in the openurl extra, ad readiness across pause and resume, the process foreground and
 * background events that SmartApplication logs, the session lock on stop, and back handling. Every
 * test begins from GameHarness.start and reads state back through the CommonFunction singleton.
 */
package com.dorsatro.zombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorsatro.gameengine.CommonFunction;
import com.dorsatro.gameengine.GameHarness;

import jp.co.imobile.sdkads.android.ImobileSdkAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppLifecycleTest {
    private ActivityController<AppActivity> controller;
    private AppActivity activity;
    private CommonFunction cf;

    @Before
    public void setUp() {
        controller = GameHarness.start();
        activity = controller.get();
        cf = CommonFunction.getInstance();
    }

    /**
     * Only the action and the data URI are compared, so other intent fields such as flags or the
     * target component are not checked.
     */
    private static void assertOpened(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void openurlExtraOpensTheLink() {
        Intent launch = new Intent(activity, AppActivity.class).putExtra("openurl", "https://a.example/1");
        AppActivity launched = Robolectric.buildActivity(AppActivity.class, launch).setup().get();
        assertOpened("https://a.example/1", shadowOf(launched).getNextStartedActivity());
        // newIntent covers the running activity receiving a link, which is a separate path from
        // the launch extra checked above.
        controller.newIntent(new Intent().putExtra("openurl", "https://a.example/2"));
        assertOpened("https://a.example/2", shadowOf(activity).getNextStartedActivity());
        // With activity checking on, an intent that no activity can handle is not started, so the
        // about:blank link must leave nothing in the started queue.
        shadowOf(activity.getApplication()).checkActivities(true);
        controller.newIntent(new Intent().putExtra("openurl", "about:blank"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pauseAndResumeReachTheAdManagers() {
        // Clears any forced load failure left over from another test, so the spot can become
        // ready.
        ImobileSdkAd.failNextLoad = null;
        cf.initImobile("pub", "media");
        cf.createImobile("t7-spot", false);
        // The spot reads not ready while paused and ready again after resume, so both events must
        // reach the ad manager. Idling runs the posted work between the steps.
        controller.pause();
        GameHarness.idle();
        assertFalse(cf.isImobileReady("t7-spot"));
        controller.resume();
        GameHarness.idle();
        assertTrue(cf.isImobileReady("t7-spot"));
    }

    private static boolean logged(String event) {
        // Matches the end of the message after a space, so only the event name at the end of a log
        // line counts, whatever comes before it.
        return ShadowLog.getLogsForTag("SmartApplication").stream().anyMatch(item -> item.msg.endsWith(" " + event));
    }

    @Test
    public void processForegroundAndBackgroundReachTheApplication() {
        // Starts the process lifecycle first, so the resume and stop of the activity show up as
        // process-level events.
        GameHarness.startProcess();
        ActivityController<AppActivity> shown = Robolectric.buildActivity(AppActivity.class).create().start();
        assertFalse(logged("onResume"));
        shown.resume();
        assertTrue(logged("onResume"));
        assertFalse(logged("onPause"));
        shown.pause().stop();
        // The process-level pause arrives after a delay rather than at stop, so the main-looper
        // clock is moved forward 700 ms before onPause is checked.
        GameHarness.advance(Duration.ofMillis(700));
        assertTrue(logged("onPause"));
    }

    @Test
    public void stopEndsTheSessionUnlessLocked() {
        // With the lock set, stopping keeps the session. After unlocking, a full restart, resume,
        // pause and stop cycle ends it.
        cf.setAppSessionLock(true);
        controller.pause().stop();
        assertTrue(cf.getAppSession());
        cf.setAppSessionLock(false);
        controller.restart().resume().pause().stop();
        assertFalse(cf.getAppSession());
    }

    @Test
    public void backMovesTheTaskToTheBack() {
        // Back sends the task behind other tasks instead of finishing the activity, so the
        // activity keeps its state.
        activity.onBackPressed();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertFalse(activity.isFinishing());
    }
}
