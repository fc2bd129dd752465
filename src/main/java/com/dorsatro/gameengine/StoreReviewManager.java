/*
 * Sends the user to the app's Play Store listing, or runs the in-app review flow through the Play
 * review API. It reports each outcome through CommonFunction's store review callbacks when they
 * are enabled. init stores the package id used to build the listing link, so it must run before
 * openStorePage or the link ends with an empty id. requestReview reads a debug_build manifest flag
 * to pick the fake or real review manager, then chains requestReviewFlow and launchReviewFlow,
 * reporting success or failure at each step.
 */
package com.dorsatro.gameengine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.dorsatro.zombie.SmartApplication;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.safedk.android.utils.Logger;

public class StoreReviewManager {
    private boolean initialized= false;

    private String appId= "";

    private static StoreReviewManager instance;

    public static synchronized StoreReviewManager getInstance() {
        if (instance == null) {
            instance = new StoreReviewManager();
        }

        return instance;
    }

    /**
     * The first call wins; later calls with a different id are ignored.
     */
    public synchronized void init(String appId) {
        if (initialized) {
            return;
        }

        this.appId= appId;

        initialized= true;
    }

    public void openStorePage() {
        Activity activity= SmartApplication.getInstance().getActivity();

        String link= "https://play.google.com/store/apps/details?id="+appId;

        try {
            // Success is reported as soon as the intent starts, not when the user actually
            // reviews. A null activity or a missing handler for the link throws, and that is
            // reported as "Review failed."
            startActivity(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));

            if (CommonFunction.getInstance().getStoreReviewCallback()) {
                CommonFunction.onStoreReviewed();
            }
        } catch (Exception e) {
            if (CommonFunction.getInstance().getStoreReviewCallback()) {
                CommonFunction.onStoreReviewFailed("Review failed.");
            }
        }
    }

    public void requestReview() {
        boolean isDebugBuild= false;

        try {
            Context context= SmartApplication.getInstance();

            // GET_META_DATA is required for info.metaData to be populated from the manifest's
            // meta-data entries.
            ApplicationInfo info= context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            isDebugBuild= info.metaData.getBoolean("debug_build", false);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        ReviewManager manager;

        // The debug_build manifest flag selects the debug review client.
        if (isDebugBuild) {
            manager= new FakeReviewManager(SmartApplication.getInstance());
        } else {
            manager= ReviewManagerFactory.create(SmartApplication.getInstance());
        }

        // An effectively final copy is needed for the lambda to capture, because manager is
        // assigned in two branches.
        ReviewManager finalManager = manager;

        manager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();

                // A successful launchTask only means the flow finished; the review API does not
                // reveal whether a review was actually left.
                finalManager.launchReviewFlow(SmartApplication.getInstance().getActivity(), reviewInfo).addOnCompleteListener(launchTask -> {
                    // A failed launch is reported by the failure listener alone.
                    if (launchTask.isSuccessful() && CommonFunction.getInstance().getStoreReviewCallback()) {
                        CommonFunction.onStoreReviewed();
                    }
                }).addOnFailureListener(e -> {
                    if (CommonFunction.getInstance().getStoreReviewCallback()) {
                        CommonFunction.onStoreReviewFailed(e.getMessage());
                    }
                });
            } else {
                ReviewException reviewException= (ReviewException)task.getException();

                // Stays 0 when the task carries no exception, so the message then ends with "Error
                // code 0.".
                int errorCode= 0;

                if (reviewException != null) {
                    errorCode= reviewException.getErrorCode();
                }

                if (CommonFunction.getInstance().getStoreReviewCallback()) {
                    CommonFunction.onStoreReviewFailed("Request review float failed. Error code "+errorCode+".");
                }
            }
        });
    }

    /**
     * Does nothing for a null intent; any other intent needs a non-null activity. The marker line
     * is logged before the null check, so it appears even when nothing is started.
     */
    public static void startActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");

        if (intent == null) {
            return;
        }

        activity.startActivity(intent);
    }
}
