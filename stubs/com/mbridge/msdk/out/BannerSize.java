// Stand-in for the Mintegral SDK's BannerSize (outside code, not served by any registry).
package com.mbridge.msdk.out;

/**
 * A banner's width and height in dp (its size type changes nothing here).
 */
public class BannerSize {
    final int width;
    final int height;

    public BannerSize(int type, int width, int height) {
        this.width = width;
        this.height = height;
    }
}
