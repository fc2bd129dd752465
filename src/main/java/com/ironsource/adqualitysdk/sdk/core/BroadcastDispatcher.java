/*
 * Delivers Intents to registered BroadcastReceivers inside the process, on the main looper.
 * Receivers are indexed two ways: receiverFilters maps each receiver to its filters, and
 * actionReceivers maps each action to ReceiverRecords. Both maps are guarded by locking on
 * receiverFilters. dispatch matches an intent against the records for its action, queues a
 * PendingBroadcast and posts message 1 to a main-looper Handler, whose handleMessage calls
 * deliverPending to drain the queue and invoke onReceive. One instance is shared through
 * getInstance, and disable stops dispatch and also removes every registration.
 */
package com.ironsource.adqualitysdk.sdk.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

public final class BroadcastDispatcher {

    static int flowState = 1;
    private static BroadcastDispatcher instance = null;
    static int shiftState;
    /**
     * dispatch checks this before any lookup; while it is false, every dispatch returns false and
     * queues nothing.
     */
    private boolean enabled = true;
    private static char[] encodedChars;
    private static long xorKey;
    private static char teaKey2;
    private static char teaKey1;
    private static char teaKey3;
    private static char teaKey0;
    private final Context context;
    private final Handler handler;
    /**
     * Maps each receiver to the filters it was registered with, which unregisterReceiver uses to
     * find the action lists to prune. Its monitor is also the lock for actionReceivers and
     * pendingBroadcasts.
     */
    private final HashMap<BroadcastReceiver, ArrayList<IntentFilter>> receiverFilters = new HashMap<>();
    /**
     * Maps an action to the records dispatch scans for intents with that action.
     * unregisterReceiver deletes a key once its list empties.
     */
    private final HashMap<String, ArrayList<ReceiverRecord>> actionReceivers = new HashMap<>();
    /**
     * Holds intents that matched but are not yet delivered. dispatch fills it, and deliverPending
     * drains it in batches.
     */
    private final ArrayList<PendingBroadcast> pendingBroadcasts = new ArrayList<>();
    /**
     * Guards creation of the singleton in getInstance.
     */
    private final static Object lock;

    static {
        // Runs before any decoder can be called, because the decoders read the tables it fills.
        initKeys();
        lock = new Object();
        int i = shiftState + 63;
        flowState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    private BroadcastDispatcher(Context context) {
        this.context = context;
        // Bound to the main looper, so deliverPending and every onReceive it triggers run on the
        // main thread, whichever thread called dispatch.
        this.handler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // dispatch posts only message 1. Any other what value falls through to the
                    // default Handler handling.
                    case 1:
                        deliverPending();
                        break;
                    default:
                        super.handleMessage(msg);
                }
            }
        };
    }

    private void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (receiverFilters) {
            // Removing the map entry first yields the filter list to walk. An unknown receiver
            // returns here without touching actionReceivers.
            ArrayList<IntentFilter> filters = receiverFilters.remove(receiver);
            if (filters == null) {
                return;
            }
            for (int i = 0; i < filters.size(); i++) {
                IntentFilter filter = filters.get(i);
                for (int j = 0; j < filter.countActions(); j++) {
                    String action = filter.getAction(j);
                    ArrayList<ReceiverRecord> recs = actionReceivers.get(action);
                    if (recs != null) {
                        for (int k = 0; k < recs.size(); k++) {
                            if (recs.get(k).receiver == receiver) {
                                // Stepping k back after a removal keeps the element that slid into
                                // slot k from being skipped, so a receiver listed several times
                                // under one action is removed each time.
                                recs.remove(k);
                                k--;
                            }
                        }
                        // Dropping the emptied list keeps dispatch from finding a key with nothing
                        // to match.
                        if (recs.size() <= 0) {
                            actionReceivers.remove(action);
                        }
                    }
                }
            }
        }
    }

    public static BroadcastDispatcher getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                // Storing the application context rather than the caller's context keeps the
                // singleton from holding an Activity. Later calls ignore their context argument
                // and return the first instance.
                instance = new BroadcastDispatcher(context.getApplicationContext());
            }
            return instance;
        }
    }

    public final synchronized void enable() {
        flowState = (shiftState + 57) % 128;
        enabled = true;
        shiftState = (flowState + 101) % 128;
    }

    public final synchronized void disable() {
        flowState = (shiftState + 69) % 128;
        enabled = false;
        // Runs under the instance monitor and removes every registration, so calling enable later
        // does not restore earlier receivers.
        unregisterAll();
        int i = flowState;
        int j = i + 75;
        shiftState = j % 128;
        if (j % 2 != 0) {
            throw null;
        }
    }

    // TEA-style block decryption over pairs of chars.
    private static String decodeChars(String s, int length) {
        // Works on two chars at a time, so the input needs an even length, and length must not
        // exceed it. Each pair goes through 16 rounds in which the running sum starts at 58224 and
        // drops by 40503 per round. The compound subtractions narrow back to char, so every step
        // wraps modulo 65536.
        final char[] e = (null != s) ? s.toCharArray() : null;
        // XorDecodeContext.index is static and shared, so the lock keeps concurrent decodes apart.
        synchronized (XorDecodeContext.lock) {
            char[] result = new char[e.length];
            XorDecodeContext.index = 0;
            char[] t = new char[2];
            while (XorDecodeContext.index < e.length) {
                t[0] = e[XorDecodeContext.index];
                t[1] = e[XorDecodeContext.index + 1];
                int sum = 58224, delta = 40503;
                int i = 0;
                while (i < 16) {
                    t[1] -= (((t[0] << 4) + teaKey2) ^ (t[0] + sum)) ^ ((t[0] >>> 5) + teaKey3);
                    t[0] -= (((t[1] << 4) + teaKey0) ^ (t[1] + sum)) ^ (teaKey1 + (t[1] >>> 5));
                    sum -= delta;
                    i++;
                }
                result[XorDecodeContext.index] = t[0];
                result[XorDecodeContext.index + 1] = t[1];
                XorDecodeContext.index += 2;
            }
            return new String(result, 0, length);
        }
    }

    private void unregisterAll() {
        synchronized (receiverFilters) {
            // Iterating a copy is required because unregisterReceiver removes entries from
            // receiverFilters, and walking the live key set would throw
            // ConcurrentModificationException. The nested synchronized block in unregisterReceiver
            // re-enters the same monitor.
            final Set<BroadcastReceiver> oldReceivers = new HashMap<>(receiverFilters).keySet();
            for (BroadcastReceiver receiver : oldReceivers) {
                unregisterReceiver(receiver);
            }
        }
    }

    /**
     * Returns true only when at least one record matched and the intent was queued. Delivery
     * happens later on the main thread, so a true result does not mean onReceive has already run.
     */
    public final boolean dispatch(Intent intent) {
        // The result is passed to IntentFilter.match below as its log tag.
        String tmp = decodeString((char) (ViewConfiguration.getKeyRepeatTimeout() >> 16), 22 + TextUtils.indexOf("", '0', 0), ViewConfiguration.getScrollDefaultDelay() >> 16).intern();
        if (!enabled) {
            return false;
        }
        synchronized (receiverFilters) {
            final String action = intent.getAction();
            // The resolved MIME type, data, scheme and categories are read once up front and
            // reused for every filter match in the loop.
            final String resolvedType = intent.resolveTypeIfNeeded(context.getContentResolver());
            final Uri data = intent.getData();
            final String scheme = intent.getScheme();
            final Set<String> categories = intent.getCategories();
            final boolean debug = (intent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0;
            if (debug) {
                decodeString((char) (ViewConfiguration.getPressedStateDuration() >> 16), 15 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), 21 - TextUtils.getOffsetBefore("", 0)).intern();
                decodeString((char) (34346 - (KeyEvent.getMaxKeyCode() >> 16)), 8 + TextUtils.getOffsetAfter("", 0), 36 + Color.red(0)).intern();
                decodeChars("", 11 - View.MeasureSpec.getSize(0)).intern();
                intent.toString();
            }
            // Only records filed under the intent's exact action are considered. An intent whose
            // action has no entry returns false.
            ArrayList<ReceiverRecord> entries = actionReceivers.get(intent.getAction());
            if (entries != null) {
                if (debug) {
                    decodeString((char) ExpandableListView.getPackedPositionGroup(0L), 13 - ((PointF.length(0.0F, 0.0F)) > 0 ? 1 : ((PointF.length(0.0F, 0.0F)) == 0 ? 0 : -1)), 45 + TextUtils.lastIndexOf("", '0')).intern();
                    entries.toString();
                }
                ArrayList<ReceiverRecord> matchedReceivers = null;
                for (int i = 0; i < entries.size(); i++) {
                    ReceiverRecord receiver = entries.get(i);
                    if (debug) {
                        decodeChars("", 25 + TextUtils.lastIndexOf("", '0')).intern();
                        Objects.toString(receiver.filter);
                    }
                    // A record already matched in this pass is skipped, which stops one record
                    // listed twice from being queued twice for a single intent.
                    if (receiver.suppressed) {
                        if (debug) {
                            decodeString((char) (ViewConfiguration.getKeyRepeatTimeout() >> 16), 31 + (Process.myPid() >> 22), 57 - ((PointF.length(0.0F, 0.0F)) > 0 ? 1 : ((PointF.length(0.0F, 0.0F)) == 0 ? 0 : -1))).intern();
                        }
                        continue;
                    }
                    // match returns a non-negative value on success and one of the negative
                    // IntentFilter NO_MATCH constants otherwise. The debug branch below switches
                    // on those constants.
                    int match = receiver.filter.match(action, resolvedType, scheme, data, categories, tmp);
                    if (match >= 0) {

                        if (debug) {
                            decodeChars("", 27 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern();
                            Integer.toHexString(match);
                        }
                        if (matchedReceivers == null) {
                            matchedReceivers = new ArrayList<>();
                        }
                        matchedReceivers.add(receiver);
                        receiver.suppressed = true;
                        continue;
                    }
                    if (debug) {
                        switch (match) {
                            case IntentFilter.NO_MATCH_CATEGORY:
                                decodeChars("", 8 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern();
                                break;
                            case IntentFilter.NO_MATCH_ACTION:
                                decodeChars("", 6 - ((AudioTrack.getMinVolume()) > 0 ? 1 : ((AudioTrack.getMinVolume()) == 0 ? 0 : -1))).intern();
                                break;
                            case IntentFilter.NO_MATCH_DATA:
                                decodeChars("", 4 + (ViewConfiguration.getScrollBarSize() >> 8)).intern();
                                break;
                            case IntentFilter.NO_MATCH_TYPE:
                                decodeChars("", 4 + (ViewConfiguration.getLongPressTimeout() >> 16)).intern();
                                break;
                            default:
                                decodeString((char) Color.argb(0, 0, 0, 0), 14 + TextUtils.indexOf("", ""), 88 + (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern();
                                break;
                        }
                        decodeString((char) View.MeasureSpec.getSize(0), 24 - View.MeasureSpec.getSize(0), Color.red(0) + 102).intern();
                    }
                }
                if (matchedReceivers != null) {
                    // The flags are cleared before returning, so the next dispatch starts with
                    // every record eligible again.
                    for (int i = 0; i < matchedReceivers.size(); i++) {
                        matchedReceivers.get(i).suppressed = false;
                    }
                    // The PendingBroadcast keeps its own list of matched records, so a receiver
                    // unregistered after this point still receives this intent.
                    pendingBroadcasts.add(new PendingBroadcast(intent, matchedReceivers));
                    // One queued message drains the whole queue, so a second message is posted
                    // only when none is already waiting.
                    if (!handler.hasMessages(1)) {
                        handler.sendEmptyMessage(1);
                    }
                    return true;
                }
                return false;
            }
            return false;
        }
    }

    /**
     * Loops until the queue is empty, so broadcasts queued while receivers run are also handled in
     * this call.
     */
    final void deliverPending() {
        while (true) {
            int size;
            PendingBroadcast[] pending;
            synchronized (receiverFilters) {
                size = pendingBroadcasts.size();
                if (size <= 0) {
                    return;
                }
                // The queue is copied and cleared under the lock, and onReceive is then called
                // with the lock released, so other threads can dispatch while receivers run.
                pending = new PendingBroadcast[size];
                pendingBroadcasts.toArray(pending);
                pendingBroadcasts.clear();
            }
            for (int i = 0; i < size; i++) {
                PendingBroadcast curr = pending[i];
                // Delivery follows queue order and, within one intent, the order the records had
                // in actionReceivers.
                for (int j = 0; j < curr.receivers.size(); j++) {
                    ReceiverRecord rec = curr.receivers.get(j);
                    rec.receiver.onReceive(context, curr.intent);
                }
            }
        }
    }

    // XORs a slice of the encoded table with a position-dependent key.
    private static String decodeString(char mask, int n, int offset) {
        // Output char i is xorKey times i, XOR encodedChars[offset + i], XOR mask, cut to 16 bits.
        // offset + n must not exceed encodedChars.length. For i = 0 the key term is zero, so the
        // first char is just the table char XOR mask.
        synchronized (CharDecodeContext.lock) {
            final char[] e = new char[n];
            CharDecodeContext.index = 0;
            while (CharDecodeContext.index < n) {
                e[CharDecodeContext.index] = (char) (xorKey * CharDecodeContext.index ^ (long) encodedChars[offset + CharDecodeContext.index] ^ (long) mask);
                CharDecodeContext.index += 1;
            }
            return new String(e);
        }
    }

    /**
     * Fills the shared tables that decodeString and decodeChars read. The static initializer calls
     * it before anything else.
     */
    static void initKeys() {
        encodedChars = new char[]{};
        xorKey = 5076434999963156644L;
        teaKey2 = '\ue5a1';
        teaKey1 = '\u24ac';
        teaKey3 = '\u8a7e';
        teaKey0 = '\u3b63';
    }

    /**
     * Pairs an intent with the records it matched when dispatched. deliverPending calls each
     * record's receiver with this intent.
     */
    static final class PendingBroadcast {
        final Intent intent;
        final ArrayList<ReceiverRecord> receivers;

        PendingBroadcast(Intent mIntent, ArrayList<ReceiverRecord> mReceivers) {
            intent = mIntent;
            receivers = mReceivers;
        }
    }

    /**
     * Represents one receiver-and-filter registration: dispatch matches against filter and
     * deliverPending calls receiver.
     */
    static final class ReceiverRecord {
        private static int counter = 1;
        private static int stateIndex = 0;
        private static long keyMultiplier = 2654420210531978330L;

        BroadcastReceiver receiver;
        IntentFilter filter;
        /**
         * Set during a single dispatch pass to mark the record as already matched, and reset
         * before dispatch returns.
         */
        boolean suppressed;

        private static String decodeString(String s, int length) {
            // After shiftChars, the first four chars act as a key. Each later char at index i is
            // XORed with the key char at i % 4 and with (i - 4) times keyMultiplier, cut to 16
            // bits, and the four key chars are dropped from the result. For i = 5 the terms are
            // t[1] and keyMultiplier itself, so t needs at least four chars.
            final char[] a = (null != s) ? s.toCharArray() : null;
            // ShiftDecodeContext fields are static and shared, so the lock keeps concurrent calls
            // from mixing their index and value.
            synchronized (ShiftDecodeContext.lock) {
                char[] t = ShiftDecodeContext.shiftChars(keyMultiplier, a, length);
                ShiftDecodeContext.index = 4;
                while (ShiftDecodeContext.index < t.length) {
                    ShiftDecodeContext.value = (int) ShiftDecodeContext.index - 4;
                    t[ShiftDecodeContext.index] = (char) (int) (t[ShiftDecodeContext.index] ^ t[ShiftDecodeContext.index % 4] ^ (long) ShiftDecodeContext.value * (long) keyMultiplier);
                    ShiftDecodeContext.index += 1;
                }
                return new String(t, 4, t.length - 4);
            }
        }

        @Override
        public final String toString() {
            // Builds the text in one StringBuilder with a starting capacity of 128, joining
            // decoded separators around the receiver and the filter.
            String s = new StringBuilder(128).append(decodeString("", TextUtils.indexOf("", "", 0)).intern()).
                    append(receiver).append(decodeString("", ViewConfiguration.getTapTimeout() >> 16).intern()).
                    append(filter).append(decodeString("", KeyEvent.getMaxKeyCode() >> 16).intern()).toString();
            counter = (stateIndex + 65) % 128;
            return s;
        }
    }
}
