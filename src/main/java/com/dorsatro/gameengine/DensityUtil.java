package com.dorsatro.gameengine;

import android.content.Context;

/**
 * Converts density-independent pixels to whole device pixels.
 */
public class DensityUtil {

    /**
     * Scales dp by the display density and rounds to the nearest whole pixel.
     */
    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
}
