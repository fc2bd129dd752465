// Stand-in for an obfuscated batching logger of the Lorlevik ad SDK (outside code, not served by any
// registry), under the names its caller uses: g(item) holds an item; the held items go to the callback d_2 as
// one list `millis` after the last g (on the main looper), or at once on the adding thread when `capacity`
// are held. Whatever the callback hands back is held again, ahead of newer items, for the next batch.
package p4;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import jp.lorlevik.fluctsdk.shared.logevent.ImmutableLogEvent;

public class b_2 {

    public interface d_2 {
        /** Gets a batch, returns the items to hold again. */
        List<ImmutableLogEvent> debounced(List<ImmutableLogEvent> items);
    }

    private final long millis;
    private final d_2 callback;
    private final int capacity;
    private final List<ImmutableLogEvent> held = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable flush = this::flush;

    public b_2(long millis, d_2 callback, int capacity) {
        this.millis = millis;
        this.callback = callback;
        this.capacity = capacity;
    }

    public void g(ImmutableLogEvent item) {
        boolean full;
        synchronized (held) {
            held.add(item);
            full = held.size() >= capacity;
        }
        handler.removeCallbacks(flush);
        if (full) {
            flush();
        } else {
            handler.postDelayed(flush, millis);
        }
    }

    private void flush() {
        List<ImmutableLogEvent> batch;
        synchronized (held) {
            if (held.isEmpty()) return;
            batch = new ArrayList<>(held);
            held.clear();
        }
        List<ImmutableLogEvent> back = callback.debounced(batch);
        if (back != null && !back.isEmpty()) {
            synchronized (held) {
                held.addAll(0, back);
            }
        }
    }
}
