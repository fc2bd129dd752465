/*
 * Sets up multidex, keeps a static handle to the running application, and holds weak references to
 * an activity and an ad container that callers register through the setters. Registering with
 * ProcessLifecycleOwner makes onResume and onPause fire when the app as a whole enters or leaves
 * the foreground, not once per activity. The getters return null until the matching setter runs,
 * or once the object has been garbage collected.
 */
package com.dorsatro.zombie;

import I1.u_2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.lang.ref.WeakReference;

import com.github.anrwatchdog.ANRWatchDog;

public class SmartApplication extends MultiDexApplication implements DefaultLifecycleObserver {
    private static final String TAG = "SmartApplication";

    private static SmartApplication _instance;
    /**
     * Weak references keep a finished activity and its view tree from staying reachable through
     * this long-lived object.
     */
    private WeakReference<Activity> _activity;
    private WeakReference<FrameLayout> _adsLayout;

    /**
     * Returns null until onCreate has run, and again after onTerminate.
     */
    public static SmartApplication getInstance() {
        return _instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // SafeDK instrumentation hook, runs before the application's own setup
        Logger.d("SafeDK|SafeDK: App> Lcom/dorsatro/zombie/SmartApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);

        super.onCreate();

        _instance = this;

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // From API 28 on, processes cannot share one WebView data directory. Any process whose
        // name differs from the package gets its own suffix, and this must happen before that
        // process creates a WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final var processName = Application.getProcessName();
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        // The watchdog thread flags main-thread stalls, and this listener only prints the
        // resulting stack trace.
        new ANRWatchDog().setANRListener(Throwable::printStackTrace).start();
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        u_2.b(TAG, owner + " onResume");
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        u_2.b(TAG, owner + " onPause");
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onTerminate() {
        _instance = null;
        _activity = null;
        _adsLayout = null;

        super.onTerminate();
    }

    public Activity getActivity() {
        // Null both before setActivity is called and after the activity has been collected.
        return _activity != null ? _activity.get() : null;
    }

    public void setActivity(Activity activity) {
        this._activity = new WeakReference<>(activity);
    }

    public FrameLayout getAdsLayout() {
        return _adsLayout != null ? _adsLayout.get() : null;
    }

    public void setAdsLayout(FrameLayout layout) {
        this._adsLayout = new WeakReference<>(layout);
    }
}
