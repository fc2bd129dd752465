// Stand-in for the Mintegral SDK's BannerSize (outside code, not served by any registry).
package com.mbridge.msdk.out;

/**
 * A banner's size type and its width and height in dp.
 */
public class BannerSize {
    final int type;
    final int width;
    final int height;

    public BannerSize(int type, int width, int height) {
        this.type = type;
        this.width = width;
        this.height = height;
    }
}
