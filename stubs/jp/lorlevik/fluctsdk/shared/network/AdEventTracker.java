// Stand-in for the Lorlevik ad SDK's AdEventTracker (outside code, not served by any registry). No network:
// each tracking URL, with its macros filled, is kept in `sent` in the order sent.
package jp.lorlevik.fluctsdk.shared.network;

import java.util.ArrayList;
import java.util.List;

import jp.lorlevik.fluctsdk.shared.vast.MacroKeyValue;

public class AdEventTracker {
    public final List<String> sent = new ArrayList<>();

    public void sendTrackingEvents(List<String> urls, MacroKeyValue macros) {
        for (String url : urls) {
            sent.add(macros.fill(url));
        }
    }
}
