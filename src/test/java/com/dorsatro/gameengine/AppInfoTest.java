/*
 * Checks CommonFunction's device and app queries, clipboard copy, saved-preference JSON, TOTP
 * codes, host reachability callback and level event. Each check runs against Robolectric's
 * shadowed system services, build fields and clock, or against the events recorded by
 * AppEventsLogger. Every test starts the app through GameHarness and calls the singleton directly.
 */
package com.dorsatro.gameengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;

import com.dorsatro.zombie.AppActivity;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;
import java.util.List;

/** Device and app info, clipboard, saved data, TOTP, network check and the level event. */
@RunWith(RobolectricTestRunner.class)
public class AppInfoTest {
    private AppActivity activity;
    private Application app;
    private CommonFunction cf;

    @Before
    public void setUp() {
        // GameHarness.start returns the activity controller, and get takes the running AppActivity
        // from it.
        activity = GameHarness.start().get();
        app = RuntimeEnvironment.getApplication();
        cf = CommonFunction.getInstance();
    }

    @Implements(AdvertisingIdClient.class)
    public static class ShadowLimitedTracking {
        @Implementation
        protected static AdvertisingIdClient.Info getAdvertisingIdInfo(Context context) {
            return new AdvertisingIdClient.Info("hidden", true);
        }
    }

    @Test
    @Config(qualifiers = "ja-rJP")
    public void deviceAndAppInfo() {
        // getADID answers with the adid stored in this preferences file.
        app.getSharedPreferences("com.google.android.gms.ads.identifier", 0).edit().putString("adid", "id-7").commit();
        assertEquals("id-7", cf.getADID());
        assertTrue(cf.grantAppTrackingPermission());
        assertEquals("JP", cf.getCountryCode());
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 3221225472 bytes divided by 1048576 gives 3072, so the memory size is reported in
        // mebibytes.
        memory.totalMem = 3221225472L;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        assertEquals(3072, cf.getMemorySize());
        ShadowBuild.setModel("Model-name-of-thirty-chars");
        assertEquals("Model-name-of-thirty-char", cf.getModelName());
        ShadowBuild.setModel("Pixel 8");
        assertEquals("Pixel 8", cf.getModelName());
        ShadowBuild.setVersionRelease("15");
        assertEquals("15", cf.getOSVersion());
        assertEquals("com.dorsatro.zombie", cf.getPackageName());
        assertEquals("1.0", cf.getPackageVersion());
        assertTrue(cf.isGoogleApiAvailable());
        assertTrue(cf.isAppInstalled("com.dorsatro.zombie"));
        assertFalse(cf.isAppInstalled("com.example.absent"));
        assertFalse(cf.isChinaRelease());
        assertFalse(cf.isTrialRelease());
        assertFalse(cf.isTablet());
        // Adding the large screen qualifier at run time flips isTablet to true.
        RuntimeEnvironment.setQualifiers("+large");
        assertTrue(cf.isTablet());
    }

    @Test
    @Config(shadows = ShadowLimitedTracking.class)
    public void limitedTrackingGivesNoId() {
        // With limited tracking the id comes back empty and the tracking permission is reported as
        // not granted.
        assertEquals("", cf.getADID());
        assertFalse(cf.grantAppTrackingPermission());
    }

    @Test
    public void timeAndTotp() {
        // 1234567890999 ms truncates to 1234567890 s, which is exactly 41152263 times 30, so the
        // time sits at the start of a 30-second step.
        SystemClock.setCurrentTimeMillis(1234567890999L);
        assertEquals(1234567890L, cf.getCurrentTime());
        String key = "12345678901234567890";
        assertEquals("005924", cf.generateTOTP(key)); // RFC 6238 vector, step 41152263
        GameHarness.advance(Duration.ofSeconds(29));
        assertEquals("005924", cf.generateTOTP(key));
        assertNotEquals("005924", cf.generateTOTP("another input"));
        GameHarness.advance(Duration.ofSeconds(1));
        assertNotEquals("005924", cf.generateTOTP(key));
    }

    @Test
    public void clipboardCopy() {
        cf.copyToClipboard("zombie 42");
        assertEquals("zombie 42", app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void savedDataJson() throws Exception {
        // With no saved preferences the JSON is an empty object.
        assertEquals("{}", cf.getSavedDataJsonString());
        // Values from the Cocos2dxPrefsFile keep their types: level is read back as an int and
        // name as a string.
        activity.getSharedPreferences("Cocos2dxPrefsFile", 0).edit().putInt("level", 3).putString("name", "z").commit();
        JSONObject json = new JSONObject(cf.getSavedDataJsonString());
        assertEquals(2, json.length());
        assertEquals(3, json.get("level"));
        assertEquals("z", json.get("name"));
    }

    @Test
    public void networkCheckReportsWhileTheCallbackIsOn() {
        // While the network callback is off, checks report nothing.
        cf.checkNetworkConnection("localhost");
        assertTrue(ShadowCommonFunction.calls.isEmpty());
        cf.setNetworkCallback(true);
        cf.checkNetworkConnection("localhost");
        // A host under the reserved .invalid domain cannot resolve, so it reports false with the
        // host name.
        cf.checkNetworkConnection("no-such-host.invalid");
        assertEquals(List.of("onNetworkConnection(true, localhost)", "onNetworkConnection(false, no-such-host.invalid)"),
                ShadowCommonFunction.calls);
    }

    @Test
    public void levelEventReachesTheLogger() {
        AppEventsLogger.loggedEvents.clear();
        // The level string is logged as a fb_mobile_level_achieved event with the level under
        // fb_level.
        cf.logAchieveLevelEvent("12");
        assertEquals(1, AppEventsLogger.loggedEvents.size());
        assertEquals("fb_mobile_level_achieved", AppEventsLogger.loggedEvents.get(0).first);
        assertEquals("12", AppEventsLogger.loggedEvents.get(0).second.getString("fb_level"));
    }
}
