package com.dorsatro.gameengine;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Pair;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dorsatro.zombie.R;
import com.dorsatro.zombie.SmartApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Process-wide singleton for local notifications. Each scheduled notification is one JSON record
 * in the app's SharedPreferences (key: its id), so the records outlive the process; an alarm set
 * through AlarmManager wakes AlarmReceiver, which posts the message on the channel AppActivity
 * creates.
 *
 * Fire time: fireDate is a date in Unix seconds and hourBreak a number of seconds after it, so the
 * notification fires at (fireDate + hourBreak) seconds. A fireDate of 0 or less means no date: it
 * fires hourBreak seconds from now. A time already past fires at once. repeatInterval is in
 * seconds too; a notification repeats only when shouldRepeat is set and repeatInterval is above 0.
 */
public class NotificationScheduler {
    private static final String PREFS_NAME= "NotificationScheduler";

    private static final String EXTRA_ID= "notification_id";

    private static final int PERMISSION_REQUEST_CODE= 3001;

    private static NotificationScheduler instance;

    private NotificationScheduler() {}

    public static synchronized NotificationScheduler getInstance() {
        if (instance == null) {
            instance = new NotificationScheduler();
        }

        return instance;
    }

    /**
     * Sets the alarm of every record kept from before, so nothing is lost across a restart.
     */
    public synchronized void init() {
        Context context= SmartApplication.getInstance();

        for (JSONObject record : readRecords(context)) {
            setAlarm(context, record.optString("id"), record.optLong("fireTime"));
        }
    }

    /**
     * An id that is already scheduled is replaced. An empty id is ignored.
     */
    public synchronized void schedule(String id, String message, int fireDate, int hourBreak, boolean shouldRepeat, int repeatInterval) {
        if (id == null || id.isEmpty()) {
            return;
        }

        Context context= SmartApplication.getInstance();

        long start= fireDate > 0 ? fireDate * 1000L : System.currentTimeMillis();
        long fireTime= start + hourBreak * 1000L;

        try {
            JSONObject record= new JSONObject();
            record.put("id", id);
            record.put("message", message != null ? message : "");
            record.put("fireTime", fireTime);
            record.put("shouldRepeat", shouldRepeat && repeatInterval > 0);
            record.put("repeatInterval", repeatInterval);

            prefs(context).edit().putString(id, record.toString()).apply();
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        setAlarm(context, id, fireTime);
    }

    public synchronized void cancel(String id) {
        if (id == null) {
            return;
        }

        Context context= SmartApplication.getInstance();

        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(alarmIntent(context, id));
        prefs(context).edit().remove(id).apply();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id, 0);
    }

    public synchronized void cancelAll() {
        Context context= SmartApplication.getInstance();

        AlarmManager alarmManager= (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        for (String id : prefs(context).getAll().keySet()) {
            alarmManager.cancel(alarmIntent(context, id));
        }

        prefs(context).edit().clear().apply();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    public synchronized boolean isScheduled(String id) {
        return id != null && prefs(SmartApplication.getInstance()).contains(id);
    }

    /**
     * (id, message) of every scheduled notification, earliest first.
     */
    public synchronized List<Pair<String, String>> getNotificationList() {
        List<Pair<String, String>> list= new ArrayList<>();

        for (JSONObject record : readRecords(SmartApplication.getInstance())) {
            list.add(new Pair<>(record.optString("id"), record.optString("message")));
        }

        return list;
    }

    /**
     * The records as a JSON array, earliest first: id, message, fireTime (Unix milliseconds),
     * shouldRepeat, repeatInterval (seconds).
     */
    public synchronized String getScheduledNotifications() {
        return new JSONArray(readRecords(SmartApplication.getInstance())).toString();
    }

    public boolean checkPermission() {
        return isAllowed(SmartApplication.getInstance());
    }

    /**
     * On API 33+ asks the user for POST_NOTIFICATIONS on the current activity when it is not
     * granted yet (skipped without an activity). The answer comes later, so the result is whether
     * notifications are allowed at the time of the call.
     */
    public boolean register() {
        Activity activity= SmartApplication.getInstance().getActivity();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && activity != null
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, PERMISSION_REQUEST_CODE);
        }

        return checkPermission();
    }

    /**
     * An app cannot take back a permission the user granted, so undoing register leaves nothing
     * to post: every scheduled notification is cancelled.
     */
    public void unregister() {
        cancelAll();
    }

    // Called by AlarmReceiver at fire time: posts the message, then sets a repeating one again or
    // drops the record of a one-off. A record cancelled in the meantime posts nothing.
    synchronized void fire(Context context, String id) {
        String json= id != null ? prefs(context).getString(id, null) : null;

        if (json == null) {
            return;
        }

        try {
            JSONObject record= new JSONObject(json);

            if (isAllowed(context)) {
                post(context, id, record.optString("message"));
            }

            if (record.optBoolean("shouldRepeat")) {
                long step= record.optLong("repeatInterval") * 1000L;
                long next= record.optLong("fireTime") + step;
                long now= System.currentTimeMillis();

                // Skips the repeats missed while the device was off.
                if (next <= now) {
                    next += ((now - next) / step + 1) * step;
                }

                record.put("fireTime", next);
                prefs(context).edit().putString(id, record.toString()).apply();
                setAlarm(context, id, next);
            } else {
                prefs(context).edit().remove(id).apply();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void post(Context context, String id, String message) {
        Notification.Builder builder= Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, context.getString(R.string.channel_title))
                : new Notification.Builder(context);

        builder.setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(message)
                .setAutoCancel(true);

        Intent launch= context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());

        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }

        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, 0, builder.build());
    }

    private static boolean isAllowed(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        // Before API 24 there is no per-app switch to read.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                || ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).areNotificationsEnabled();
    }

    private static void setAlarm(Context context, String id, long fireTime) {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, fireTime, alarmIntent(context, id));
    }

    // The id is in the data URI, so each id has its own PendingIntent.
    private static PendingIntent alarmIntent(Context context, String id) {
        Intent intent= new Intent(context, AlarmReceiver.class);
        intent.setData(Uri.fromParts("notification", id, null));
        intent.putExtra(EXTRA_ID, id);

        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // Unreadable records are skipped. Sorted by fire time, then id.
    private static List<JSONObject> readRecords(Context context) {
        List<JSONObject> records= new ArrayList<>();

        for (Object value : prefs(context).getAll().values()) {
            try {
                records.add(new JSONObject(String.valueOf(value)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Collections.sort(records, (a, b) -> a.optLong("fireTime") != b.optLong("fireTime")
                ? Long.compare(a.optLong("fireTime"), b.optLong("fireTime"))
                : a.optString("id").compareTo(b.optString("id")));

        return records;
    }

    /**
     * Declared in the manifest; wakes at a notification's fire time.
     */
    public static class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            NotificationScheduler.getInstance().fire(context.getApplicationContext(), intent.getStringExtra(EXTRA_ID));
        }
    }
}
