// Stand-in for the Google Mobile Ads SDK's AdView (outside code, not served by any registry).
// A plain view of one solid colour, its ad size in dp unless its layout says otherwise. A load
// reports to the listener on the main looper (failing once when MobileAds.nextLoadError is set).
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(66, 133, 244));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null || adSize == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        MobileAds.lastRequest = request;
        int error = MobileAds.nextLoadError;
        MobileAds.nextLoadError = -1;
        new Handler(Looper.getMainLooper()).post(() -> {
            // Read when the result arrives, so a destroyed view reports nothing.
            AdListener listener = adListener;
            if (listener == null) {
                return;
            }
            if (error >= 0) {
                listener.onAdFailedToLoad(new LoadAdError(error, "Banner load failed with code " + error));
            } else {
                listener.onAdLoaded();
            }
        });
    }

    /** No refresh runs here, so there is nothing to pause or resume. */
    public void pause() {}

    public void resume() {}

    public void destroy() {
        adListener = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adSize == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(adSize.widthDp * density), widthMeasureSpec),
                resolveSize(Math.round(adSize.heightDp * density), heightMeasureSpec));
    }
}
