// Stand-in for the Facebook SDK's settings class, under the obfuscated names the caller uses.
// W, X and V each take the consent flag (the callers don't say which setting each one is) and
// j() applies them; the fields keep what was handed in (null until set), for tests to read.
package com.facebook;

public class t_2 {
    public static Boolean w, x, v;
    public static boolean initialized;

    public static void W(boolean value) {
        w = value;
    }

    public static void X(boolean value) {
        x = value;
    }

    public static void V(boolean value) {
        v = value;
    }

    public static void j() {
        initialized = true;
    }
}
