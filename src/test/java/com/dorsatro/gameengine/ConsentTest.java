/*
 * Checks how CommonFunction's consent calls reach ConsentManager, the IronSource consent seam and
 * the game's common callback. The seams are reset after the app starts. Choices are dropped until
 * initUserConsent runs, and each dialog answer is reported as onCommonCallback(UserConsent, 1 or
 * 0).
 */
package com.dorsatro.gameengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.google.android.ump.ConsentInformation;
import com.ironsource.mediationsdk.IronSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    private CommonFunction cf;

    @Before
    public void setUp() {
        GameHarness.start();
        // These seams are static and outlive each test, so they are cleared here.
        IronSource.consent = null;
        ConsentInformation.failNextUpdate = false;
        cf = CommonFunction.getInstance();
        cf.setCommonCallback(true);
    }

    private List<String> answers() {
        return ShadowCommonFunction.named("onCommonCallback");
    }

    @Test
    public void setConsentIsIgnoredBeforeInitAndReachesSdksAfter() {
        // Before init the choice reaches neither IronSource nor ConsentManager.
        cf.setUserConsent(false);
        GameHarness.idle();
        assertNull(IronSource.consent);
        assertFalse(ConsentManager.getInstance().hasConsent());

        cf.initUserConsent();
        assertTrue(ConsentManager.getInstance().hasConsent()); // the earlier choice was dropped

        cf.setUserConsent(false);
        GameHarness.idle();
        assertEquals(false, IronSource.consent);
        assertFalse(ConsentManager.getInstance().hasConsent());

        cf.setUserConsent(true);
        GameHarness.idle();
        assertEquals(true, IronSource.consent);
        assertTrue(ConsentManager.getInstance().hasConsent());
    }

    /**
     * Opens the custom dialog and returns the one Robolectric recorded last.
     */
    private AlertDialog showDialog() {
        cf.showUserConsentDialog("Privacy", "May we?", "Agree", "Decline");
        GameHarness.idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void customDialogAnswersAsUserConsentCallbacks() {
        AlertDialog dialog = showDialog();
        assertEquals("Privacy", shadowOf(dialog).getTitle().toString());
        assertEquals("May we?", shadowOf(dialog).getMessage().toString());
        // The dialog cannot be cancelled, so only its buttons answer it.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GameHarness.idle();
        assertEquals(List.of("onCommonCallback(UserConsent, 1)"), answers());

        ShadowCommonFunction.calls.clear();
        showDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        GameHarness.idle();
        assertEquals(List.of("onCommonCallback(UserConsent, 0)"), answers());
    }

    @Test
    public void updateFormAnswersOneAndFailedUpdateZero() {
        // The form without arguments answers 1 after a successful update; failNextUpdate makes the
        // next update fail, which answers 0.
        cf.showUserConsentDialog();
        GameHarness.idle();
        assertEquals(List.of("onCommonCallback(UserConsent, 1)"), answers());

        ShadowCommonFunction.calls.clear();
        ConsentInformation.failNextUpdate = true;
        cf.showUserConsentDialog();
        GameHarness.idle();
        assertEquals(List.of("onCommonCallback(UserConsent, 0)"), answers());
    }
}
