// Stand-in for Google Play services' OnSuccessListener (outside code, not served by any registry).
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
