package com.dorsatro.gameengine;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import com.dorsatro.zombie.AppActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;

import share.GameShareManager;

/**
 * Starts the app as its host does, with the project's singletons made anew (their static state
 * otherwise lives on between tests that share a sandbox) and the recorded callbacks cleared.
 */
public final class GameHarness {
    private static final Class<?>[] SINGLETONS = {
            CommonFunction.class, AdManager.class, AdManager2.class, AdManager3.class, AdManager4.class,
            AdGenerationManager.class, InterstitialAdManager.class, RewardedAdManager.class,
            GamesServiceManager.class, StoreBillingManager.class, StoreReviewManager.class,
            ConsentManager.class, ConnectivityChecker.class, NotificationScheduler.class, GameShareManager.class,
    };

    private GameHarness() {
    }

    /** Creates, starts and resumes AppActivity in a fresh app state. */
    public static ActivityController<AppActivity> start() {
        reset(SINGLETONS);
        ShadowCommonFunction.calls.clear();
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    /**
     * The host's part of the process start that Android does and Robolectric doesn't: sets up the
     * manifest's InitializationProvider, which attaches ProcessLifecycleOwner to this application.
     */
    public static void startProcess() {
        reset(AppInitializer.class);
        Robolectric.setupContentProvider(InitializationProvider.class, "com.dorsatro.zombie.androidx-startup");
    }

    private static void reset(Class<?>... types) {
        for (Class<?> type : types) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    try {
                        field.setAccessible(true);
                        field.set(null, null);
                    } catch (IllegalAccessException e) {
                        throw new AssertionError(e);
                    }
                }
            }
        }
    }

    /** Runs what is posted to the main looper now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the clock on, running what falls due on the main looper. */
    public static void advance(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
