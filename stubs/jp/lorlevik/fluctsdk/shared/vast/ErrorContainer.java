// Stand-in for the Lorlevik ad SDK's ErrorContainer (outside code, not served by any registry): a VAST error
// code (e.g. 402) with its message.
package jp.lorlevik.fluctsdk.shared.vast;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorContainer {
    public final ErrorCode errorCode;
    public final String message;

    public ErrorContainer(int code, String message) {
        this.errorCode = new ErrorCode(code);
        this.message = message;
    }

    public static class ErrorCode {
        public final int value;

        ErrorCode(int value) {
            this.value = value;
        }

        public JSONObject toJsonObject() {
            JSONObject json = new JSONObject();
            try {
                json.put("value", value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }
    }
}
