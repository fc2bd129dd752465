// Stand-in for Play In-App Review's testing (fake) review manager, named as the project's callers write it
// (outside code, not served by any registry). The request succeeds and the flow completes.
package inappreviewtesting;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

import inappreview.InAppReviewClient;

public class DebugInAppReviewClient implements InAppReviewClient {
    public DebugInAppReviewClient(Context context) {
    }

    @Override
    public Task<ReviewInfo> requestReviewFlow() {
        return Task.forResult(new ReviewInfo());
    }

    @Override
    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return Task.forResult(null);
    }
}
