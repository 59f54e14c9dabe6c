/*
 * Delivers Intents between components inside one process. registerReceiver indexes a
 * ReceiverRecord under every action of its IntentFilter in mActions, and it keeps the filters
 * registered by each receiver in mReceivers. sendBroadcast looks up records by the intent's action
 * and matches each filter against the intent's type, scheme, data and categories. Matches are
 * queued as a PendingBroadcast, and message 1 is sent to a BroadcastHandler on the main looper.
 * sendBroadcastSync instead drains the queue on the calling thread. The maps and the pending list
 * are all guarded by the mReceivers monitor, while onReceive is called outside it.
 */
package com.caldefen.android.vguard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.caldefen.android.BroadcastHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

public class LocalBroadcastManager {
    /**
     * Passed to every onReceive call and used to resolve MIME types; it is stored exactly as
     * given.
     */
    public final Context mAppContext;
    public final BroadcastHandler mHandler;
    /**
     * Guards only the creation of the singleton; the registration state uses the mReceivers
     * monitor.
     */
    public static final Object mLock = new Object();
    /**
     * Whichever context reaches getInstance first is the one kept; later contexts are ignored.
     */
    public static LocalBroadcastManager mInstance;
    /**
     * Maps each BroadcastReceiver to the list of IntentFilters it registered. It is also the lock
     * object for all mutable state here.
     */
    public final HashMap mReceivers;
    /**
     * Maps each action string to the ReceiverRecords whose filters list that action; lists that
     * become empty are removed.
     */
    public final HashMap mActions;
    /**
     * Broadcasts matched by sendBroadcast that are waiting for deliverPendingBroadcasts to hand
     * them to receivers.
     */
    public final ArrayList mPendingBroadcasts;

    public static LocalBroadcastManager getInstance(Context context) {
        synchronized (mLock) {
            if (mInstance == null) {
                mInstance = new LocalBroadcastManager(context);
            }
            return mInstance;
        }
    }

    public LocalBroadcastManager(Context context) {
        mReceivers = new HashMap();
        mActions = new HashMap();
        mPendingBroadcasts = new ArrayList();
        mAppContext = context;
        // Binds the handler to the context's main looper, so queued delivery happens on the main
        // thread.
        mHandler = new BroadcastHandler(this, context.getMainLooper());
    }

    /**
     * Static bridge to the private delivery loop for code that holds only a manager reference.
     */
    public static void executePendingBroadcasts(LocalBroadcastManager manager) {
        manager.deliverPendingBroadcasts();
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        HashMap receivers = mReceivers;
        synchronized(receivers) {
            // One record is shared by all actions of this filter. Registering the same receiver
            // and filter twice creates two records, so that receiver is then called twice for each
            // matching broadcast.
            ReceiverRecord entry = new ReceiverRecord(filter, receiver);
            ArrayList filters = (ArrayList)mReceivers.get(receiver);
            if(filters == null) {
                filters = new ArrayList(1);
                mReceivers.put(receiver, filters);
            }

            filters.add(filter);

            // A filter with no actions is stored in mReceivers but can never match, because
            // sendBroadcast finds records only by action.
            for(int value = 0; value < filter.countActions(); ++value) {
                String action = filter.getAction(value);
                ArrayList entries = (ArrayList)mActions.get(action);
                if(entries == null) {
                    entries = new ArrayList(1);
                    mActions.put(action, entries);
                }

                entries.add(entry);
            }

        }
    }

    /**
     * Removes every record of this receiver under every action of every filter it registered; an
     * unknown receiver returns quietly.
     */
    public void unregisterReceiver(BroadcastReceiver receiver) {
        HashMap records = mReceivers;
        synchronized(records) {
            ArrayList filters = (ArrayList)mReceivers.remove(receiver);
            if(filters == null) {
                return;
            } else {
                for(int filterIdx = 0; filterIdx < filters.size(); ++filterIdx) {
                    IntentFilter filter = (IntentFilter)filters.get(filterIdx);

                    for(int actionIdx = 0; actionIdx < filter.countActions(); ++actionIdx) {
                        String action = filter.getAction(actionIdx);
                        ArrayList entries = (ArrayList)mActions.get(action);
                        if(entries != null) {
                            for(int i = 0; i < entries.size(); ++i) {
                                // The comparison is by identity, not equals, so only this exact
                                // receiver object is removed.
                                if(((ReceiverRecord)entries.get(i)).receiver == receiver) {
                                    entries.remove(i);
                                    // Stepping back after the removal keeps the element that
                                    // shifted into slot i from being skipped.
                                    --i;
                                }
                            }

                            // Dropping empty lists keeps mActions free of dead keys, so
                            // sendBroadcast sees null rather than an empty list.
                            if(entries.isEmpty()) {
                                mActions.remove(action);
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Returns true only when at least one registered filter matched and a PendingBroadcast was
     * queued.
     */
    public boolean sendBroadcast(Intent intent) {
        HashMap entries = mReceivers;
        synchronized(entries) {
            String action = intent.getAction();
            // The MIME type is resolved through the app's ContentResolver, so filters that declare
            // data types can match content URIs.
            String type = intent.resolveTypeIfNeeded(mAppContext.getContentResolver());
            Uri data = intent.getData();
            String scheme = intent.getScheme();
            Set categories = intent.getCategories();
            // Intent.FLAG_DEBUG_LOG_RESOLUTION
            boolean debug = (intent.getFlags() & 8) != 0;
            if(debug) {
                dump(168, encodedData[15], (int)(-encodedData[170]));
                dump(encodedData[132], (int)encodedData[76], (int)(seed >>> 2));
                dump(112, (int)encodedData[68], (int)encodedData[117]);
                dump(30, (int)encodedData[111], (int)encodedData[117]);
                Objects.toString(intent);
            }

            // Looks up candidates only by the exact action; an intent whose action no filter lists
            // returns false without matching anything.
            ArrayList entryList = (ArrayList)mActions.get(intent.getAction());
            if(entryList != null) {
                if(debug) {
                    dump(168, encodedData[15], (int)(-encodedData[170]));
                    dump(encodedData[108], (int)(encodedData[31] - 1), 52);
                    Objects.toString(entryList);
                }

                ArrayList entries2 = null;

                for(int r = 0; r < entryList.size(); ++r) {
                    ReceiverRecord entry = (ReceiverRecord)entryList.get(r);
                    if(debug) {
                        dump(168, encodedData[15], (int)(-encodedData[170]));
                        dump((int)encodedData[78], (int)encodedData[7], (int)encodedData[46]);
                        Objects.toString(entry.filter);
                    }

                    // A record that is already queued is skipped, so it is added at most once per
                    // broadcast.
                    if(entry.queued) {
                        if(debug) {
                            dump(168, encodedData[15], (int)(-encodedData[170]));
                            dump(encodedData[46], (int)encodedData[59], (int)encodedData[117]);
                        }
                    } else {
                        IntentFilter thisResult = entry.filter;
                        // IntentFilter.match returns zero or more on a match, and one of its
                        // negative NO_MATCH codes otherwise; the last argument is its log tag.
                        int match = thisResult.match(action, type, scheme, data, categories, dump(168, encodedData[15], (int)(-encodedData[170])));
                        if(match >= 0) {
                            if(debug) {
                                dump(168, encodedData[15], (int)(-encodedData[170]));
                                dump(seed, (int)encodedData[30], (int)encodedData[117]);
                                Integer.toHexString(match);
                            }

                            // The list is created only on the first match, so a broadcast that
                            // matches nothing allocates no list.
                            if(entries2 == null) {
                                entries2 = new ArrayList();
                            }

                            entries2.add(entry);
                            entry.queued = true;
                        } else if(debug) {
                            switch(match) {
                                case -4:
                                    dump(188, (int)encodedData[68], (int)(encodedData[68] - 5));
                                    break;
                                case -3:
                                    dump((int)(encodedData[2] - 1), (int)(encodedData[2] - 1), (int)encodedData[111]);
                                    break;
                                case -2:
                                    dump(109, (int)(-encodedData[1]), (int)encodedData[60]);
                                    break;
                                case -1:
                                    dump((int)encodedData[4], (int)(-encodedData[1]), (int)encodedData[34]);
                                    break;
                                default:
                                    dump(96, (int)encodedData[60], (int)encodedData[59]);
                            }

                            dump(168, encodedData[15], (int)(-encodedData[170]));
                            dump(119, (int)encodedData[7], (int)encodedData[117]);
                        }
                    }
                }

                // The queued flags are reset before returning, so they never carry over into the
                // next sendBroadcast.
                if(entries2 != null) {
                    for(int i = 0; i < entries2.size(); ++i) {
                        ((ReceiverRecord)entries2.get(i)).queued = false;
                    }

                    // The queued broadcast keeps its own list of matched records, so a receiver
                    // unregistered after this point can still receive it.
                    mPendingBroadcasts.add(new PendingBroadcast(intent, entries2));
                    // Only one message 1 is kept pending at a time, because one drain pass empties
                    // the whole queue.
                    if(!mHandler.hasMessages(1)) {
                        mHandler.sendEmptyMessage(1);
                    }

                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Delivers on the caller's thread before returning, and also delivers any broadcasts other
     * callers queued earlier.
     */
    public void sendBroadcastSync(Intent intent) {
        if(sendBroadcast(intent)) {
            deliverPendingBroadcasts();
        }

    }

    /**
     * Copies and clears the queue under the lock, then calls onReceive without holding it. The
     * outer loop picks up broadcasts that receivers queued during delivery and returns only when
     * it finds the queue empty.
     */
    private void deliverPendingBroadcasts() {
        while(true) {
            int pendingBroadcastsCount;
            PendingBroadcast[] pendingBroadcasts;
            HashMap receiverRecords = mReceivers;
            synchronized(receiverRecords) {
                pendingBroadcastsCount = mPendingBroadcasts.size();
                if(pendingBroadcastsCount <= 0) {
                    return;
                }

                pendingBroadcasts = new PendingBroadcast[pendingBroadcastsCount];
                mPendingBroadcasts.toArray(pendingBroadcasts);
                mPendingBroadcasts.clear();
            }

            for(int pendingBroadcastIdx = 0; pendingBroadcastIdx < pendingBroadcastsCount; ++pendingBroadcastIdx) {
                PendingBroadcast pendingBroadcast = pendingBroadcasts[pendingBroadcastIdx];

                for(int receiverIdx = 0; receiverIdx < pendingBroadcast.receivers.size(); ++receiverIdx) {
                    ((ReceiverRecord)pendingBroadcast.receivers.get(receiverIdx)).receiver.onReceive(mAppContext, pendingBroadcast.intent);
                }
            }
        }
    }
    public static int seed = 142;
    public static final byte[] encodedData = {};

    // Decodes an obfuscated string from encodedData.
    public static String dump(int indexOffset, int lengthKey, int charKey) {
        // The output has 31 - lengthKey bytes. The first byte is 117 - charKey, and each later
        // byte adds encodedData[delta + 1] - 2, with delta starting at indexOffset + 4. For
        // example, lengthKey 30 yields one byte and reads no table entry. lengthKey must be below
        // 31, or the allocation or the first write throws.
        int value = -charKey + 117;
        int delta = 4 + indexOffset;
        byte[] input = encodedData;
        int stringlen = 31 - lengthKey;
        byte[] chars = new byte[stringlen];
        int inCount = -1;
        int lastIndex = stringlen - 1;

        while(true) {
            ++inCount;
            chars[inCount] = (byte)value;
            if(inCount == lastIndex) {
                // The hibyte constructor with 0 maps each byte to the char of its unsigned value,
                // 0 to 255.
                String result = new String(chars, 0);
                return result.intern();
            }

            value += input[delta + 1] - 2;
            ++delta;
        }
    }

    /**
     * Pairs an intent with the records matched when it was sent; it is built only by
     * sendBroadcast.
     */
    public static final class PendingBroadcast {
        public final Intent intent;
        public final ArrayList receivers;

        public PendingBroadcast(Intent intent, ArrayList receivers) {
            this.intent = intent;
            this.receivers = receivers;
        }
    }

    /**
     * One registration, made of a filter and its receiver. The queued flag is set only while a
     * single sendBroadcast call is running.
     */
    public static final class ReceiverRecord {

        public static int seed = 107;

        public static final byte[] encodedData = {};
        public final IntentFilter filter;
        public final BroadcastReceiver receiver;
        public boolean queued;

        public ReceiverRecord(IntentFilter filter, BroadcastReceiver receiver) {
            this.filter = filter;
            this.receiver = receiver;
        }

        @Override
        public final String toString() {
            // Interleaves three strings built by this class's dump with the receiver and the
            // filter.
            StringBuilder res = new StringBuilder(128);
            byte[] input = encodedData;
            byte pointer = input[15];
            res.append(dump(pointer, pointer | 43, -encodedData[11]).intern());
            res.append(this.receiver);
            int nextdbyte = -encodedData[11];
            res.append(dump(nextdbyte, nextdbyte | 92, encodedData[15]).intern());
            res.append(this.filter);
            byte nextDByte = encodedData[15];
            // seed & 28 is 107 & 28 = 8, so this final piece is 9 - 8 = 1 character long.
            res.append(dump(seed & 28, nextDByte, nextDByte).intern());
            return res.toString();
        }

        // Decodes an obfuscated string from encodedData.
        public static String dump(int lengthKey, int charKey, int indexKey) {
            // The output has 9 - lengthKey bytes. The first byte is 125 - charKey, and each later
            // byte adds 8 - encodedData[idx + 1], with idx starting at 11 - indexKey * 8.
            // lengthKey must be below 9, or the allocation or the first write throws.
            int max = 9 - lengthKey;
            int value = 125 - charKey;
            byte[] input = encodedData;
            int vecLen = 11 - indexKey * 8;
            byte[] vec = new byte[max];
            int inCount = -1;
            int lastIndex = max - 1;

            while(true) {
                ++inCount;
                vec[inCount] = (byte)value;
                if(inCount == lastIndex) {
                    return new String(vec, 0);
                }

                value += (-input[vecLen + 1] + 8);
                ++vecLen;
            }
        }

    }
}
