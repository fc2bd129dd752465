/*
 * Checks that LogEventRecorder_InMemory takes events on a worker thread, sends them in one batch
 * once the batch falls due, and keeps a batch whose send got a failing status so it goes out again
 * with later events. The writer's debug messages act as the probe: an "added" message releases the
 * latch that add waits on, and a "sent N LogEvents to host" message confirms delivery. Tests call
 * add before due because due only advances the main looper and cannot wait for the worker.
 */
package jp.lorlevik.fluctsdk.shared.logevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.core.util.Pair;

import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jp.lorlevik.fluctsdk.internal.obfuscated.e1_2;
import jp.lorlevik.fluctsdk.internal.obfuscated.t1_2;
import jp.lorlevik.fluctsdk.shared.LogWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import p4.b_2;

@RunWith(RobolectricTestRunner.class)
public class LogEventRecorderTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Synchronized because the recorder's worker writes to it while the test thread reads it.
     */
    private final List<String> logged = Collections.synchronizedList(new ArrayList<>());
    /**
     * Volatile so that the worker sees the latch add has just replaced. A fresh latch for each
     * event means add waits only for its own event.
     */
    private volatile CountDownLatch added;
    private final LogWriter writer = new LogWriter() {
        @Override
        public void debug(String tag, String message) {
            logged.add(message);
            // Only messages starting with "added" count down, so other debug output cannot release
            // add early.
            if (message.startsWith("added")) added.countDown();
        }
    };

    /** Adds an event, waits for the recorder's worker to hand it on, then lets the batch fall due. */
    private void add(LogEventRecorder recorder, String name) throws InterruptedException {
        added = new CountDownLatch(1);
        recorder.addEvent(new LogEvent(name));
        // Fails the test after 10 seconds instead of hanging if the worker never reports the
        // event.
        assertTrue(added.await(10, TimeUnit.SECONDS));
    }

    private void due() {
        // Moves the main-looper clock forward 20 seconds, which is enough for a pending batch to
        // fall due in these tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
    }

    @Test
    public void eventsReachSenderInOneBatchAndEndpointDropsQuery() throws Exception {
        LogEventRecorder recorder = new LogEventRecorder_InMemory(app, writer);
        add(recorder, "a");
        add(recorder, "b");
        due();
        // Both events go out in a single send of 2 rather than in two sends of 1.
        assertTrue(logged.contains("sent 2 LogEvents to https://log.lorlevik.jp/v1/events"));
    }

    @Test
    public void failedBatchIsHeldAndSentAgain() throws Exception {
        List<String> batches = new ArrayList<>();
        LogEventRecorder recorder = new LogEventRecorder_InMemory(app, writer,
                new LogEventRecorder_InMemory.IDependencies() {
                    public e1_2<ImmutableLogEvent> newLogEventSender(Context c, LogWriter w) {
                        return new e1_2<ImmutableLogEvent>(c, w) {
                            @Override
                            public List<Pair<t1_2, List<ImmutableLogEvent>>> b(List<ImmutableLogEvent> events) {
                                batches.add(events.toString());
                                try {
                                    // The first send answers 503 and every later one answers 200,
                                    // so only the first batch fails. Each response returns the
                                    // same events it was given.
                                    return List.of(new Pair<>(new t1_2(batches.size() == 1 ? 503 : 200,
                                            new t1_2.Request(new URL("https://h/e?q"))), events));
                                } catch (Exception e) {
                                    throw new AssertionError(e);
                                }
                            }
                        };
                    }

                    public b_2 newLogger(long millis, b_2.d_2 callback, int capacity) {
                        return new b_2(millis, callback, capacity);
                    }

                    public String retrieveEndpoint(URL url) {
                        // Returns only the host, so the success message ends in h instead of the
                        // full URL.
                        return url.getHost();
                    }
                });
        // After the 503, event a is kept and goes out again together with b, so the second batch
        // holds both events and the success message counts 2. The extra due shows that no third
        // batch follows once the retry has succeeded.
        add(recorder, "a");
        due();
        add(recorder, "b");
        due();
        due();
        assertEquals(List.of("[LogEvent(a)]", "[LogEvent(a), LogEvent(b)]"), batches);
        assertTrue(logged.contains("sent 2 LogEvents to h"));
    }
}
