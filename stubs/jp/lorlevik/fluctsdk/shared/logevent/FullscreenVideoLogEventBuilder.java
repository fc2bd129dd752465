// Stand-in for the Lorlevik ad SDK's FullscreenVideoLogEventBuilder (outside code, not served by any registry):
// only its nested creative-info types, the JSON extra of a full-screen video log event.
package jp.lorlevik.fluctsdk.shared.logevent;

import org.json.JSONObject;

public class FullscreenVideoLogEventBuilder {

    public abstract static class ExtraCreativeInfo {
        public abstract JSONObject toJsonObject();
    }

    /** No creative information: an empty JSON object. */
    public static class ExtraCreativeInfoEmpty extends ExtraCreativeInfo {
        @Override
        public JSONObject toJsonObject() {
            return new JSONObject();
        }
    }
}
