/*
 * Robolectric tests of the share and mail features on the CommonFunction singleton. GameHarness
 * starts an AppActivity, and the tests read the intents it starts through its shadow. Callbacks
 * that CommonFunction reports are read from ShadowCommonFunction.calls.
 */
package share;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dorsatro.gameengine.CommonFunction;
import com.dorsatro.gameengine.GameHarness;
import com.dorsatro.gameengine.ShadowCommonFunction;
import com.dorsatro.zombie.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GameShareTest {
    private ActivityController<AppActivity> controller;
    private ShadowActivity activity;
    private CommonFunction cf;

    @Before
    public void setUp() {
        controller = GameHarness.start();
        activity = shadowOf(controller.get());
        cf = CommonFunction.getInstance();
        cf.initGameShare();
    }

    @Test
    public void shareSheetCarriesTheInfoAndAnExistingImage() throws Exception {
        // The file must exist: the second half shows that a missing path drops the stream and
        // falls back to text/plain.
        File image = new File(controller.get().getFilesDir(), "shot.png");
        image.createNewFile();
        cf.setGameShareInfo("Zombies", "Play it", "https://example.com/z", image.getPath());
        cf.showGameShare();
        // The share comes wrapped in a chooser, with the SEND intent itself as its EXTRA_INTENT.
        Intent chooser = activity.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Zombies", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Play it") && text.contains("https://example.com/z"));
        // The image goes out as a content Uri of the app's FileProvider authority with a read
        // grant, not as a file path.
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("content", uri.getScheme());
        assertEquals("com.dorsatro.zombie.fileprovider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/shot.png"));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(send.getType().startsWith("image/"));

        cf.setGameShareInfo("Zombies", "Play it", "https://example.com/z", image.getPath() + ".gone");
        cf.showGameShare();
        send = activity.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
        assertEquals("text/plain", send.getType());
    }

    @Test
    public void mailIsStartedForAResultReportedOnlyWhileTheCommonCallbackIsOn() {
        cf.setCommonCallback(true);
        cf.showGameShareMail("mail1", "Subject", "Body");
        ShadowActivity.IntentForResult started = activity.getNextStartedActivityForResult();
        Intent mail = started.intent;
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("Subject", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Body", mail.getStringExtra(Intent.EXTRA_TEXT));
        // The result reaches CommonFunction, which reports RESULT_OK (-1) as 1 and RESULT_CANCELED
        // (0) as 0, with the id passed to showGameShareMail.
        activity.receiveResult(mail, Activity.RESULT_OK, null);
        cf.showGameShareMail("mail2", "S", "B");
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList("onCommonCallback(mail1, 1)", "onCommonCallback(mail2, 0)"), ShadowCommonFunction.calls);

        ShadowCommonFunction.calls.clear();
        // Request codes other than the mail's are ignored, and once the common callback is off
        // even the mail's own code reports nothing.
        cf.onActivityResult(9003, Activity.RESULT_OK, null);
        cf.onActivityResult(9004, Activity.RESULT_CANCELED, null);
        cf.setCommonCallback(false);
        cf.onActivityResult(started.requestCode, Activity.RESULT_OK, null);
        assertEquals(Collections.emptyList(), ShadowCommonFunction.calls);
    }

    @Test
    public void nothingIsStartedWithoutAnActivity() {
        // After the activity is destroyed, neither the application nor the old activity may see a
        // started intent.
        controller.pause().stop().destroy();
        cf.setGameShareInfo("Zombies", "Play it", "https://example.com/z", "");
        cf.showGameShare();
        cf.showGameShareMail("mail", "S", "B");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(activity.getNextStartedActivityForResult());
    }
}
