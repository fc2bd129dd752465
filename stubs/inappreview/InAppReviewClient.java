// Stand-in for Play In-App Review's review manager interface, named as the project's callers write it
// (outside code, not served by any registry).
package inappreview;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

public interface InAppReviewClient {
    Task<ReviewInfo> requestReviewFlow();

    Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo);
}
