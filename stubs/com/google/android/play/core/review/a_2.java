// Stand-in for Play In-App Review's review manager factory, under the obfuscated name the project's
// callers write (outside code, not served by any registry). Its client's request succeeds and the flow completes.
// Test seam: set nextRequestError to a non-zero error code and the next requestReviewFlow fails with a
// ReviewException carrying that code.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;

import inappreview.InAppReviewClient;

public final class a_2 {
    public static int nextRequestError;

    private a_2() {
    }

    public static InAppReviewClient a(Context context) {
        return new InAppReviewClient() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                int error = nextRequestError;
                nextRequestError = 0;
                return error != 0 ? Task.forException(new ReviewException(error)) : Task.forResult(new ReviewInfo());
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                return Task.forResult(null);
            }
        };
    }
}
