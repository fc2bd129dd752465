// Stand-in for the Lorlevik ad SDK's LogWriter (outside code, not served by any registry): writes to logcat.
package jp.lorlevik.fluctsdk.shared;

import android.util.Log;

public class LogWriter {
    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public void error(String tag, String message) {
        Log.e(tag, message);
    }
}
