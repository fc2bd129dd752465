// Stand-in for the User Messaging Platform's ConsentInformation (outside code, not served by any registry).
// An info update succeeds on the main looper. Test seam: set failNextUpdate and the next update
// reports the failure listener instead (then it goes back to false).
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    /** Test seam: the next requestConsentInfoUpdate fails. */
    public static boolean failNextUpdate;

    ConsentInformation() {}

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        boolean fail = failNextUpdate;
        failNextUpdate = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                onFailure.onConsentInfoUpdateFailure(new FormError());
            } else {
                onSuccess.onConsentInfoUpdateSuccess();
            }
        });
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
