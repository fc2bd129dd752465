// Stand-in for an obfuscated logging helper of outside code, under the names the caller uses.
package I1;

import android.util.Log;

public class u_2 {
    public static void b(String tag, String msg) {
        Log.d(tag, msg);
    }
}
