// Stand-in for the i-mobile SDK's ImobileSdkAdListener (outside code, not served by any registry).
package jp.co.imobile.sdkads.android;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Callbacks of one spot; every method does nothing unless overridden.
 */
public abstract class ImobileSdkAdListener {
    public void onAdReadyCompleted() {
    }

    public void onAdShowCompleted() {
    }

    public void onAdCliclkCompleted() {
    }

    public void onAdCloseCompleted() {
    }

    public void onDismissAdScreen() {
    }

    public void onFailed(FailNotificationReason reason) {
    }

    public void onNativeAdDataReciveCompleted(List list) {
    }

    public void onNativeAdImageReciveCompleted(Bitmap bitmap) {
    }
}
