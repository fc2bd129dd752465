/*
 * Records log events off the calling thread and hands them, as immutable copies, to a logger
 * object built once in the constructor. The callback given to that logger passes each list it
 * receives to tryRequest, which sends the events through a fresh sender and returns the ones whose
 * send failed. IDependencies supplies the sender, the logger and the endpoint formatting, so tests
 * can replace all three.
 */
package jp.lorlevik.fluctsdk.shared.logevent;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.core.util.Pair;

import java.net.URL;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.lorlevik.fluctsdk.internal.obfuscated.e1_2;
import jp.lorlevik.fluctsdk.internal.obfuscated.t1_2;
import jp.lorlevik.fluctsdk.shared.LogWriter;

import p4.b_2;

class LogEventRecorder_InMemory extends LogEventRecorder {
    private static final String TAG = "LogEventRecorder_InMemory";

    /**
     * The two-argument constructor supplies the production implementations, and the three-argument
     * one accepts substitutes.
     */
    @VisibleForTesting
    interface IDependencies {
        @NonNull
        e1_2<ImmutableLogEvent> newLogEventSender(@NonNull Context context, @NonNull LogWriter logWriter);
        @NonNull
        b_2 newLogger(
                long millis,
                @NonNull b_2.d_2 callback,
                int capacity);
        @NonNull
        String retrieveEndpoint(@NonNull URL url);
    }

    @NonNull
    private final Context applicationContext;
    @NonNull
    private final LogWriter logcat;
    @NonNull
    private final b_2 logger;

    @NonNull
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Field initializers run before the constructor body, so this callback already exists when it
     * is passed to newLogger.
     */
    @VisibleForTesting
    final b_2.d_2 callback = new b_2.d_2() {
        @Override
        @NonNull
        public List<ImmutableLogEvent> debounced(@NonNull List<ImmutableLogEvent> logEvents) {
            return tryRequest(logEvents);
        }
    };

    @NonNull
    private final IDependencies deps;

    /**
     * A new sender is created on every call. For each pair it returns, a passing check on the
     * pair's first element logs the event count and the query-free endpoint. Any other pair adds
     * its events to the result, so a batch where every pair passes returns an empty list.
     */
    @NonNull
    private List<ImmutableLogEvent> tryRequest(@NonNull List<ImmutableLogEvent> logEvents) {
        List<ImmutableLogEvent> failedRequest = new LinkedList<>();
        for (Pair<t1_2, List<ImmutableLogEvent>> entry : deps.newLogEventSender(applicationContext, logcat)
                .b(logEvents)) {
            if (e1_2.a(entry.first)) {
                String endpoint = deps.retrieveEndpoint(entry.first.b().d());
                logcat.debug(TAG, e1_2.a(entry.second.size(), endpoint));
            } else {
                logcat.warn(TAG, "failed to send LogEvents");
                failedRequest.addAll(entry.second);
            }
        }
        // events that could not be sent are handed back to the logger
        return failedRequest;
    }

    @AnyThread
    LogEventRecorder_InMemory(
            @NonNull Context applicationContext, @NonNull LogWriter logcat) {
        this(applicationContext, logcat, new IDependencies() {
            @NonNull
            public e1_2<ImmutableLogEvent> newLogEventSender(@NonNull Context context, @NonNull LogWriter logWriter) {
                return new e1_2<>(context, logWriter);
            }
            @NonNull
            public b_2 newLogger(
                    long millis, @NonNull b_2.d_2 callback, int capacity) {
                return new b_2(millis, callback, capacity);
            }
            @NonNull
            public String retrieveEndpoint(@NonNull URL url) {
                // Rebuilds the URL without its query string and keeps scheme, host and path, so a
                // URL ending in ?a=1 is logged with that part removed.
                Uri.Builder builder = Uri.parse(url.toString())
                        .buildUpon()
                        .clearQuery();
                return builder.build().toString();
            }
        });
    }

    @AnyThread
    LogEventRecorder_InMemory(
            @NonNull Context applicationContext, @NonNull LogWriter logcat, @NonNull IDependencies deps) {
        // Only the application context is kept, so the recorder does not hold on to an activity
        // that passed in its own context.
        this.applicationContext = applicationContext.getApplicationContext();
        this.logcat = logcat;
        // 20000 is passed as millis and 10 as capacity.
        this.logger = deps.newLogger(
                20000L,
                callback,
                10
        );
        this.deps = deps;
    }


    @AnyThread
    @Override
    public void addEvent(final LogEvent mutable) {
        // to release UI Thread, adding thread is other thread
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The copy is made on the worker thread, so changes made to the mutable event
                // after addEvent returns can still end up in the copy. The cached pool may also
                // run two tasks on different threads, so events can reach the logger out of call
                // order.
                ImmutableLogEvent immutable = mutable.copyAsImmutable();

                logger.g(immutable);
                logcat.debug(TAG, e1_2.a(immutable));
            }
        });

    }
}
