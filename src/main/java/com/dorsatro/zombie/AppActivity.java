/*
 * Main game activity. It loads the native libraries when the class loads and, only for the task's
 * root instance, sets up the window, the ad layer and the shared helpers. It forwards each
 * lifecycle, permission and result callback to CommonFunction. Launch and new intents are checked
 * for an openurl extra, which is opened in a viewer activity. The activity registers itself with
 * SmartApplication in onCreate, clears that in onDestroy, and cancels its notifications each time
 * it starts.
 */
package com.dorsatro.zombie;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dorsatro.gameengine.CommonFunction;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.safedk.android.utils.Logger;

import java.util.Objects;

import startup.NativeLibLoader;
import org.axmol.lib.AxmolActivity;

public class AppActivity extends AxmolActivity {
    static {
        // Runs once when the class is loaded, before any instance is created.
        NativeLibLoader.init();
    }

    /**
     * On Android 8.0 and newer, notifications need a channel. The channel_title string becomes the
     * channel id and the description is passed as its visible name.
     */
    private void setupNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence channel = getString(R.string.channel_title);
            String description = getString(R.string.channel_description);
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                NotificationChannel notificationChannel = new NotificationChannel(channel.toString(), description, importance);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        // Launch extras are handled here; extras on later intents arrive through onNewIntent.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        handleIntentExtras(bundle);
    }

    private void handleIntentExtras(Bundle bundle) {
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Objects.toString(bundle.get(key));
            }
            if (bundle.containsKey("openurl")) {
                // about:blank is used when the value is null or not a string.
                String url = bundle.getString("openurl", "about:blank");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                // Keeps the started viewer out of the recent-apps list.
                intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivityWithLog(this, intent);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CommonFunction.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The game goes to the background and keeps running; it is finished only when its task
        // can't be moved back.
        if (!moveTaskToBack(true)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setEnableVirtualButton(false);
        super.onCreate(savedInstanceState);

        // An instance that is not the task root stops here after the base setup, so none of the
        // setup below runs for it.
        if (!isTaskRoot()) {
            return;
        }

        // allow drawing into the display cutout area
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Short-edges mode lets the game content extend into the cutout along the short screen
            // edges.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        // setup activity context
        SmartApplication smartApplication = SmartApplication.getInstance();
        smartApplication.setActivity(this);
        // create ad layer
        FrameLayout layout = new FrameLayout(this);
        // Not focusable, so the ad layer does not take key focus from the game view.
        layout.setFocusable(false);
        mFrameLayout.addView(layout);
        // setup root layer
        smartApplication.setAdsLayout(layout);
        getGLSurfaceView().setMultipleTouchEnabled(false);
        // setup common function
        CommonFunction.getInstance().initInstance();
        CommonFunction.getInstance().onCreate(savedInstanceState);

        setupNotificationChannel();

        FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
        firebaseCrashlytics.setCrashlyticsCollectionEnabled(true);
    }

    @Override
    public void onDestroy() {
        CommonFunction.getInstance().onDestroy();
        // Clearing the activity makes the ad code's null checks skip UI work once this activity is
        // gone.
        SmartApplication.getInstance().setActivity(null);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent comes in when the app is already running (not started from the icon).
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        handleIntentExtras(bundle);
    }

    @Override
    protected void onPause() {
        // Helpers pause and stop before the base activity, and resume and start after it.
        CommonFunction.getInstance().onPause();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CommonFunction.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonFunction.getInstance().onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        CommonFunction.getInstance().onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        CommonFunction.getInstance().onStart();
        // clear notification
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Every notification posted by this app is cancelled each time the game comes to the
            // foreground.
            notificationManager.cancelAll();
        }
    }

    @Override
    protected void onStop() {
        CommonFunction.getInstance().onStop();
        super.onStop();
    }

    // Logs the call before starting the activity; a null intent, or one that no installed app
    // handles, is ignored.
    public static void startActivityWithLog(Context context, Intent intent) {
        // The log line is written even when the intent is null.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
