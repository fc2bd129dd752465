// Stand-in for the Lorlevik ad SDK's MacroKeyValue (outside code, not served by any registry): VAST 4 macro
// values ([TIMESTAMP], [CACHEBUSTING], [REASON]) put into tracking URLs.
package jp.lorlevik.fluctsdk.shared.vast;

import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import jp.lorlevik.fluctsdk.shared.cylalix.AdVerificationErrorReason;

public class MacroKeyValue {
    private final Map<String, String> values = new LinkedHashMap<>();

    public static void mergeBasic(MacroKeyValue macros) {
        macros.values.put("[TIMESTAMP]",
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.ROOT).format(new Date()));
        macros.values.put("[CACHEBUSTING]", String.format(Locale.ROOT, "%08d", new Random().nextInt(100000000)));
    }

    public static void mergeAdVerification(MacroKeyValue macros, AdVerificationErrorReason reason) {
        macros.values.put("[REASON]", String.valueOf(reason.code));
    }

    /** The url with every known macro replaced by its URL-encoded value. */
    public String fill(String url) {
        for (Map.Entry<String, String> entry : values.entrySet()) {
            url = url.replace(entry.getKey(), Uri.encode(entry.getValue()));
        }
        return url;
    }
}
