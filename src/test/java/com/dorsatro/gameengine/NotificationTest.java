/*
 * Covers CommonFunction's local notifications: scheduling keeps a record per id and sets an
 * RTC_WAKEUP alarm, and firing that alarm's PendingIntent posts the message if POST_NOTIFICATIONS
 * is granted. A one-off record is dropped when it fires, and a repeating one is set again for its
 * next due time after now. Records outlive a fresh GameHarness start, which sets their alarms
 * again, while cancel, cancelAll and unregister remove records, alarms and any shown notification.
 * Expected trigger times are built from the sandbox clock read in setUp.
 */
package com.dorsatro.gameengine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.util.Pair;

import com.dorsatro.zombie.AppActivity;
import com.dorsatro.zombie.R;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSystem;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private static final String POST = Manifest.permission.POST_NOTIFICATIONS;
    private Application app;
    private ActivityController<AppActivity> controller;
    private CommonFunction cf;
    private AlarmManager alarms;
    private ShadowAlarmManager alarmShadow;
    private ShadowNotificationManager posted;
    /**
     * The sandbox clock moves only when the looper is advanced, so triggers stated as now plus an
     * offset stay exact.
     */
    private long now;

    @Before
    public void setUp() {
        controller = GameHarness.start();
        app = RuntimeEnvironment.getApplication();
        cf = CommonFunction.getInstance();
        alarms = app.getSystemService(AlarmManager.class);
        alarmShadow = shadowOf(alarms);
        posted = shadowOf(app.getSystemService(NotificationManager.class));
        now = ShadowSystem.currentTimeMillis();
    }

    private List<ScheduledAlarm> scheduled() {
        return alarmShadow.getScheduledAlarms();
    }

    private void fire(ScheduledAlarm alarm) throws Exception {
        // Sending the PendingIntent stands in for the alarm going off; idling then runs what the
        // receiver posts.
        alarm.operation.send();
        GameHarness.idle();
    }

    private void fireNext() throws Exception {
        fire(alarmShadow.getNextScheduledAlarm());
    }

    @Test
    public void scheduleRecordsAndSetsAlarmAtFireDatePlusHourBreakReplacingSameId() throws Exception {
        // A fire date in seconds plus the break in seconds gives the trigger in milliseconds:
        // (2_000_000_000 + 3600) * 1000 = 2_000_003_600_000.
        cf.scheduleNotification("daily", "Zombies!", 2_000_000_000, 3600, false, 0);
        assertTrue(cf.isNotificationScheduled("daily"));
        assertEquals(Collections.singletonList(new Pair<>("daily", "Zombies!")), cf.getNotificationList());
        JSONArray json = new JSONArray(cf.getScheduledNotifications());
        assertEquals(1, json.length());
        assertEquals("daily", json.getJSONObject(0).getString("id"));
        assertEquals("Zombies!", json.getJSONObject(0).getString("message"));
        assertEquals(1, scheduled().size());
        assertEquals(AlarmManager.RTC_WAKEUP, scheduled().get(0).type);
        assertEquals(2_000_003_600_000L, scheduled().get(0).triggerAtTime);

        // The same id replaces both the record and the alarm, and a fire date of 0 counts the
        // break from now: now + 90_000.
        cf.scheduleNotification("daily", "Again", 0, 90, false, 0);
        assertEquals(Collections.singletonList(new Pair<>("daily", "Again")), cf.getNotificationList());
        assertEquals(1, scheduled().size());
        assertEquals(now + 90_000, scheduled().get(0).triggerAtTime);

        // An empty or null id schedules nothing, so the counts stay at one.
        cf.scheduleNotification("", "none", 0, 60, false, 0);
        cf.scheduleNotification(null, "none", 0, 60, false, 0);
        assertEquals(1, cf.getNotificationList().size());
        assertEquals(1, scheduled().size());
    }

    @Test
    public void firingPostsTheMessageOnTheChannelAndDropsAOneOff() throws Exception {
        shadowOf(app).grantPermissions(POST);
        cf.scheduleNotification("n1", "Come back", 0, 60, false, 0);
        fireNext();
        assertEquals(1, posted.size());
        Notification n = posted.getAllNotifications().get(0);
        assertEquals("Come back", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The title is fixed, and the channel id is the channel_title string itself.
        assertEquals("Zombie", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(app.getString(R.string.channel_title), n.getChannelId());
        assertFalse(cf.isNotificationScheduled("n1"));
        assertTrue(scheduled().isEmpty());
    }

    @Test
    public void aRepeatingOneIsSetAgainSkippingMissedRepeats() throws Exception {
        shadowOf(app).grantPermissions(POST);
        // Repeating every 60 s from now + 60; after firing at now + 60 the next is now + 120, and
        // after jumping to now + 260 it is now + 300, since 180 and 240 have already passed.
        cf.scheduleNotification("r", "Daily", 0, 60, true, 60);
        GameHarness.advance(Duration.ofSeconds(60));
        fireNext();
        assertEquals(now + 120_000, alarmShadow.peekNextScheduledAlarm().triggerAtTime);
        assertTrue(cf.isNotificationScheduled("r"));

        GameHarness.advance(Duration.ofSeconds(200));
        fireNext();
        assertEquals(now + 300_000, alarmShadow.peekNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void firingPostsNothingWithoutPermissionOrAfterCancel() throws Exception {
        cf.scheduleNotification("a", "A", 0, 60, false, 0);
        // Without the permission nothing is posted, yet the one-off record is still dropped.
        fireNext();
        assertEquals(0, posted.size());
        assertFalse(cf.isNotificationScheduled("a"));

        shadowOf(app).grantPermissions(POST);
        cf.scheduleNotification("b", "B", 0, 60, false, 0);
        // The alarm is taken before cancelling so that firing it afterwards shows a cancelled id
        // posts nothing even when its alarm goes off.
        ScheduledAlarm alarm = scheduled().get(0);
        cf.cancelNotification("b");
        fire(alarm);
        assertEquals(0, posted.size());
    }

    @Test
    public void cancelAndCancelAllDropRecordsAlarmsAndShownNotifications() throws Exception {
        shadowOf(app).grantPermissions(POST);
        cf.scheduleNotification("shown", "S", 0, 10, false, 0);
        fireNext();
        cf.scheduleNotification("a", "A", 0, 60, false, 0);
        cf.scheduleNotification("b", "B", 0, 120, false, 0);
        cf.cancelNotification("a");
        assertFalse(cf.isNotificationScheduled("a"));
        assertEquals(Collections.singletonList(new Pair<>("b", "B")), cf.getNotificationList());
        assertEquals(now + 120_000, scheduled().get(0).triggerAtTime);
        assertEquals(1, scheduled().size());

        // Cancelling an id that already fired removes its shown notification too.
        cf.cancelNotification("shown");
        assertEquals(0, posted.size());
        cf.scheduleNotification("shown", "S", 0, 10, false, 0);
        fireNext();
        cf.cancelAllNotifications();
        assertTrue(cf.getNotificationList().isEmpty());
        assertEquals("[]", cf.getScheduledNotifications());
        assertTrue(scheduled().isEmpty());
        assertEquals(0, posted.size());
    }

    @Test
    public void aNewProcessStillKnowsTheRecordAndSetsItsAlarmAgain() {
        cf.scheduleNotification("kept", "Still here", 0, 600, false, 0);
        // Cancelling the alarm behind the record's back mimics an alarm lost with its process; the
        // next start finds the kept record and sets it again for now + 600_000.
        alarms.cancel(scheduled().get(0).operation);
        GameHarness.start();
        cf = CommonFunction.getInstance();
        assertTrue(cf.isNotificationScheduled("kept"));
        assertEquals(Collections.singletonList(new Pair<>("kept", "Still here")), cf.getNotificationList());
        assertEquals(1, scheduled().size());
        assertEquals(now + 600_000, scheduled().get(0).triggerAtTime);
    }

    @Test
    public void permissionAnswersAndRegisterAsksForIt() {
        assertFalse(cf.checkNotificationPermission());
        // Without the permission, registering answers false and asks for POST_NOTIFICATIONS on the
        // activity.
        assertFalse(cf.registerNotification());
        assertArrayEquals(new String[]{POST},
                shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions);

        shadowOf(app).grantPermissions(POST);
        assertTrue(cf.checkNotificationPermission());
        assertTrue(cf.registerNotification());
        // Even with the permission granted, notifications turned off in NotificationManager make
        // the check false.
        posted.setNotificationsEnabled(false);
        assertFalse(cf.checkNotificationPermission());
    }

    @Test
    public void unregisterCancelsWhatIsScheduled() {
        cf.scheduleNotification("u", "U", 0, 60, false, 0);
        cf.unregisterNotification();
        assertFalse(cf.isNotificationScheduled("u"));
        assertTrue(scheduled().isEmpty());
    }
}
