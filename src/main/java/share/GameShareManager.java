package share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.dorsatro.gameengine.CommonFunction;
import com.dorsatro.zombie.SmartApplication;

import java.io.File;

/**
 * Shares the game through the system share sheet or a mail, with what setShareInfo kept.
 */
public class GameShareManager {
    /**
     * Request code of the mail activity. Play Games' screens use 9003 and 9004.
     */
    private static final int REQUEST_SHARE_MAIL = 9005;

    private static GameShareManager s_instance;

    private String title = "";
    private String description = "";
    private String url = "";
    private String path = "";
    private String mailObjectId;

    public static synchronized GameShareManager getInstance() {
        if (s_instance == null) {
            s_instance = new GameShareManager();
        }
        return s_instance;
    }

    /**
     * Nothing to set up beyond the kept share info, which starts empty.
     */
    public void init() {
    }

    public void setShareInfo(String title, String description, String url, String path) {
        this.title = title != null ? title : "";
        this.description = description != null ? description : "";
        this.url = url != null ? url : "";
        this.path = path != null ? path : "";
    }

    /**
     * Opens the share sheet with the title as subject and the description and url as text. An
     * existing file at path goes along as the image, through the app's FileProvider.
     */
    public void showShare() {
        Activity activity = SmartApplication.getInstance().getActivity();
        if (activity == null) return;

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, (description + " " + url).trim());
        File image = new File(path);
        if (!path.isEmpty() && image.isFile()) {
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", image);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        CommonFunction.safedkStartActivity(activity, Intent.createChooser(intent, title));
    }

    /**
     * Opens a mail with subject and body; its result reaches the game through onActivityResult.
     */
    public void showMailShare(String objectId, String subject, String body) {
        Activity activity = SmartApplication.getInstance().getActivity();
        if (activity == null) return;

        mailObjectId = objectId;
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        activity.startActivityForResult(intent, REQUEST_SHARE_MAIL);
    }

    /**
     * Tells the game "1" or "0" for the mail's result while the common callback is on; other
     * request codes are left alone.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SHARE_MAIL) return;

        if (CommonFunction.getInstance().getCommonCallback()) {
            CommonFunction.onCommonCallback(mailObjectId, resultCode == Activity.RESULT_OK ? "1" : "0");
        }
    }
}
