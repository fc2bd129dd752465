// Stand-in for the old support library's MultiDex (not served by any registry); delegates to
// the real androidx.multidex.MultiDex.
package android.support.multidex;

import android.content.Context;

public class MultiDex {
    public static void install(Context context) {
        androidx.multidex.MultiDex.install(context);
    }
}
