/*
 * Drives CommonFunction's read-storage permission check and request, and its alert dialog, against
 * an AppActivity started fresh for each test, reading the dialog's title, message and buttons and
 * the next started intent through Robolectric shadows. Button clicks go through click, which also
 * runs the main looper, so callbacks recorded in ShadowCommonFunction.calls and started intents
 * can be asserted right after. The permission test needs the request's own code to be replayed
 * through onRequestPermissionsResult, since only a denial under that code raises the explanation
 * dialog.
 */
package com.dorsatro.gameengine;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import com.dorsatro.zombie.AppActivity;
import com.dorsatro.zombie.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** The read-storage permission and its dialog, and the game's alert dialog. */
@RunWith(RobolectricTestRunner.class)
public class DialogTest {
    private AppActivity activity;
    private CommonFunction cf;

    @Before
    public void setUp() {
        // GameHarness.start nulls CommonFunction's static self-typed fields, so getInstance must
        // be called after it to get the instance bound to this activity.
        activity = GameHarness.start().get();
        cf = CommonFunction.getInstance();
    }

    private Intent started() {
        // Each call pops one intent off the shadow activity's queue, so a test that only needs to
        // skip an intent still calls it; with nothing queued it returns null, which the last test
        // relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void click(Button button) {
        // Idling after the click runs whatever the listener posts to the main looper; without it
        // the callback or started intent may not be recorded yet when the test asserts.
        button.performClick();
        GameHarness.idle();
    }

    @Test
    public void readStorageCheck() {
        // The sandbox grants no permissions by default, so the check starts false and flips only
        // once the application shadow grants READ_EXTERNAL_STORAGE.
        assertFalse(cf.checkPermissionReadExternal());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        assertTrue(cf.checkPermissionReadExternal());
    }

    @Test
    public void deniedReadStorageRequestShowsWhyAndLeadsToSettings() {
        cf.grantPermissionReadExternal();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        String[] asked = request.requestedPermissions;
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE}, asked);
        // A denial under another request code, then a grant under the right one, must both leave
        // no dialog; only the denial at the next step, with the request's own code, shows it.
        activity.onRequestPermissionsResult(request.requestCode + 1, asked, new int[]{PERMISSION_DENIED});
        activity.onRequestPermissionsResult(request.requestCode, asked, new int[]{PERMISSION_GRANTED});
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        started(); // the system's permission screen

        activity.onRequestPermissionsResult(request.requestCode, asked, new int[]{PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals(activity.getString(R.string.alert_title), shadowOf(dialog).getTitle());
        assertEquals(activity.getString(R.string.read_storage_reason), shadowOf(dialog).getMessage());
        Button grant = dialog.getButton(BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.grant_access), grant.getText());
        // The grant button leads to the app's details screen in system settings, addressed by a
        // "package:" URI built from this package name.
        click(grant);
        Intent settings = started();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    @Test
    public void alertOkCallsBackForSocialMediaAndOpensTheLink() {
        cf.setCommonCallback(true);
        cf.showAlert("SocialMedia", "Title", "Text", "No", "Go", "https://a.example/s");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Title", shadowOf(dialog).getTitle());
        assertEquals("Text", shadowOf(dialog).getMessage());
        assertEquals("No", dialog.getButton(BUTTON_NEGATIVE).getText());
        click(dialog.getButton(BUTTON_POSITIVE));
        // Only the "SocialMedia" type reports onCommonCallback with 1 on OK; the link opens either
        // way, as the next test shows for "Other".
        assertEquals(List.of("onCommonCallback(SocialMedia, 1)"), ShadowCommonFunction.calls);
        Intent link = started();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://a.example/s", link.getDataString());
    }

    @Test
    public void alertButtonsFollowTheGivenTexts() {
        cf.setCommonCallback(true);
        // An empty negative text hides that button, and the "Other" type records no callback even
        // with the common callback on.
        cf.showAlert("Other", "Title", "Text", "", "Go", "https://a.example/o");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.GONE, dialog.getButton(BUTTON_NEGATIVE).getVisibility());
        click(dialog.getButton(BUTTON_POSITIVE));
        assertTrue(ShadowCommonFunction.calls.isEmpty());
        assertEquals("https://a.example/o", started().getDataString());

        // With both texts null the positive button is hidden and the negative one falls back to
        // R.string.close; closing dismisses the dialog without opening the link.
        cf.showAlert("Other", "Title", "Text", null, null, "https://a.example/o");
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.GONE, dialog.getButton(BUTTON_POSITIVE).getVisibility());
        Button close = dialog.getButton(BUTTON_NEGATIVE);
        assertEquals(activity.getString(R.string.close), close.getText());
        click(close);
        assertFalse(dialog.isShowing());
        assertNull(started());
    }
}
