// Stand-in for the Amazon Publisher Services SDK's SDKUtilities (outside code, not served by any registry): turns a
// bid response into the data handed on to the mediation, made from the slots and sizes the bid was asked for.
package com.amazon.device.ads;

public final class SDKUtilities {
    private SDKUtilities() {}

    /** The slot UUIDs bid on, comma separated. */
    public static String getBidInfo(DTBAdResponse response) {
        StringBuilder info = new StringBuilder();
        for (DTBAdSize ad : response.getDTBAds()) {
            if (info.length() > 0) info.append(',');
            info.append(ad.slotUUID);
        }
        return info.toString();
    }

    /** The encoded price points, one "WxH" size per ad, comma separated. */
    public static String getPricePoint(DTBAdResponse response) {
        StringBuilder points = new StringBuilder();
        for (DTBAdSize ad : response.getDTBAds()) {
            if (points.length() > 0) points.append(',');
            points.append(ad.getWidth()).append('x').append(ad.getHeight());
        }
        return points.toString();
    }
}
