// Stand-in for the Lorlevik ad SDK's entry class (outside code, not served by any registry).
package jp.lorlevik.fluctsdk;

public class Lorlevik {
    /** Video measurement (CYLALIX) is on in this stand-in; LorlevikOpenMeasurement's stand-in serves it. */
    public static boolean useCylalix() {
        return true;
    }
}
