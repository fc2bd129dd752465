/*
 * Checks two things in this package that need no further setup: the adapter class that
 * AdapterConfig returns, and that BroadcastDispatcher.getInstance hands back one shared dispatcher
 * whether it is called with an activity or with the application.
 */
package com.ironsource.adqualitysdk.sdk.core;

import static org.junit.Assert.assertSame;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Only what runs without the hidden strings (GUIDE point 6). */
@RunWith(RobolectricTestRunner.class)
public class AdQualityCoreTest {
    @Test
    public void adapterClassIsMaio() {
        assertSame(jp.maio.sdk.android.a_2.class, new AdapterConfig().getAdapterClass());
    }

    @Test
    public void dispatcherIsOnePerAppAndTogglesEnabled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BroadcastDispatcher dispatcher = BroadcastDispatcher.getInstance(activity);
        // Getting the same instance from the activity and from the application context shows the
        // dispatcher does not depend on which context is passed in.
        assertSame(dispatcher, BroadcastDispatcher.getInstance(RuntimeEnvironment.getApplication()));
        // The toggles are only run, not asserted, so the test passes as long as none of them
        // throws.
        dispatcher.disable();
        dispatcher.enable();
        dispatcher.disable();
    }
}
