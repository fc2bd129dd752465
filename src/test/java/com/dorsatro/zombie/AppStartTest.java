/*
 * Runs one pass of the app from start to destroy under Robolectric, asserting each stage and
 * printing a [start] line for it: the application, the process lifecycle, the resumed activity,
 * where the ads layer sits, the notification channel, and CommonFunction's package and scheduled
 * notifications, followed by pause, stop and destroy. The order matters: the process lifecycle is
 * started before the activity is built, and destroy comes last because it clears the application's
 * activity reference.
 */
package com.dorsatro.zombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.dorsatro.gameengine.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The start: the host (Robolectric) makes SmartApplication and AppActivity and takes the activity
 * through its lifecycle, printing what the app set up. README's start command runs this.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsInItsHost() {
        SmartApplication app = SmartApplication.getInstance();
        System.out.println("[start] application: " + app.getClass().getName());

        // Started before the activity is built, so that setup() resuming the activity moves the
        // process lifecycle to RESUMED.
        GameHarness.startProcess();
        Lifecycle process = ProcessLifecycleOwner.get().getLifecycle();
        System.out.println("[start] InitializationProvider set up, process lifecycle: " + process.getCurrentState());

        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity activity = controller.get();
        System.out.println("[start] activity created, started and resumed: " + activity.getClass().getName());
        assertEquals(Lifecycle.State.RESUMED, process.getCurrentState());
        System.out.println("[start] process lifecycle after resume: " + process.getCurrentState());

        FrameLayout adsLayout = app.getAdsLayout();
        assertNotNull(adsLayout);
        assertSame(app.getActivity(), activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The ads layout is expected inside the first child of the content view rather than
        // directly in content, so its parent is compared with that child.
        assertSame(content.getChildAt(0), adsLayout.getParent());
        System.out.println("[start] ads layer inside the engine's frame layout: " + adsLayout.getParent().getClass().getName());

        NotificationChannel channel = activity.getSystemService(NotificationManager.class)
                .getNotificationChannel(activity.getString(R.string.channel_title));
        assertNotNull(channel);
        System.out.println("[start] notification channel: " + channel.getId() + " (" + channel.getName() + ")");

        System.out.println("[start] CommonFunction ready, package " + com.dorsatro.gameengine.CommonFunction.getInstance().getPackageName()
                + ", notifications scheduled: " + com.dorsatro.gameengine.CommonFunction.getInstance().getScheduledNotifications());

        controller.pause().stop();
        // The process lifecycle drops to CREATED only after a delay following stop, and 700 ms of
        // clock is enough for that to happen here.
        GameHarness.advance(Duration.ofMillis(700));
        assertEquals(Lifecycle.State.CREATED, process.getCurrentState());
        System.out.println("[start] activity paused and stopped, process lifecycle: " + process.getCurrentState());

        controller.destroy();
        // Destroy clears the application's reference to the activity, so getActivity returns null
        // afterwards.
        assertEquals(null, app.getActivity());
        System.out.println("[start] activity destroyed");
    }
}
