// Stand-in for an obfuscated class of the Lorlevik ad SDK (outside code, not served by any registry), under
// the name its caller uses: the log-event sender. No network: b() answers every non-empty batch as one
// request to the app's log endpoint with status 200. The static a(...) build log lines and check a response.
package jp.lorlevik.fluctsdk.internal.obfuscated;

import android.content.Context;

import androidx.core.util.Pair;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.lorlevik.fluctsdk.shared.LogWriter;
import jp.lorlevik.fluctsdk.shared.logevent.ImmutableLogEvent;

public class e1_2<T> {
    private final Context context;

    public e1_2(Context context, LogWriter logWriter) {
        this.context = context;
    }

    /** One (response, events) pair per request sent; none for an empty list. */
    public List<Pair<t1_2, List<T>>> b(List<T> events) {
        List<Pair<t1_2, List<T>>> results = new ArrayList<>();
        if (events.isEmpty()) {
            return results;
        }
        try {
            URL url = new URL("https://log.lorlevik.jp/v1/events?app=" + context.getPackageName());
            results.add(new Pair<>(new t1_2(200, new t1_2.Request(url)), new ArrayList<>(events)));
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
        return results;
    }

    /** True for a 2xx response. */
    public static boolean a(t1_2 response) {
        return response.statusCode >= 200 && response.statusCode < 300;
    }

    public static String a(int count, String endpoint) {
        return String.format(Locale.ROOT, "sent %d LogEvents to %s", count, endpoint);
    }

    public static String a(ImmutableLogEvent event) {
        return "added " + event;
    }
}
