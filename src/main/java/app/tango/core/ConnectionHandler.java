/*
 * Runs on a caller-supplied Looper and manages one ProtectionHeartbeat per server URL. A message
 * with what 1 carries a ProtectionParams parcelable under a key decoded at run time. From it the
 * handler builds a CachedFetcher for the params URL and pairs that fetcher with the message's
 * reply Messenger in a new heartbeat. The heartbeat is stored by URL, any heartbeat it replaces is
 * stopped, and the new one is started. The constructor registers a broadcast receiver whose
 * matching broadcasts are forwarded to every stored heartbeat. shutdown stops them all,
 * unregisters the receiver and empties the map. Action names, the bundle key and the error text
 * are produced by decrypt and decryptAction, which fetch their helper routines by reflection
 * through MethodLookup.
 */
package app.tango.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welrorel.protection.android.ipc.ProtectionParams;

import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ConnectionHandler extends Handler {
    /**
     * Byte table read by decodeString and, through its length and element 2, by decrypt; assigned
     * by initKeys from the static initializer before any of those can run.
     */
    private static byte[] keyBytes = null;
    private static int baseValue;
    /**
     * Counters updated as (other counter + constant) % 128, so after the 0/1 start each stays in
     * 0..127; the parity of the intermediate sum picks between branches in several methods.
     */
    private static int seqA;
    private static int seqB;
    private static int seqC;
    private static int seqD;
    /**
     * Grid of characters used by decrypt: cell (row, column) lives at row * width + column, where
     * width is derived from xorKey.
     */
    private static char[] charTable;
    /**
     * Not used directly as an XOR mask: decrypt passes it through a reflected helper and uses the
     * returned char as the grid width.
     */
    private static char xorKey;
    /**
     * Keyed by the params URL string, valued by ProtectionHeartbeat; written by handleConnect,
     * read by the receiver through getConnections and emptied by shutdown.
     */
    private final Map connections = new HashMap<>();
    private final BroadcastReceiver receiver;
    private final Context context;

    static {
        // Must come first so keyBytes is set before any later initialization or decrypt call reads
        // it.
        initKeys();
        seqA = 0;
        seqB = 1;
        seqC = 0;
        seqD = 1;
        charTable = new char[]{};
        xorKey = '\u6439';
    }

    public ConnectionHandler(Context ctx, Looper looper) {
        // Handler(Looper) makes handleMessage run on that looper's thread, not the caller's.
        super(looper);
        // The receiver is created before registerReceiver runs at the end of the constructor,
        // because registration passes this field to the context.
        receiver = new BroadcastReceiver() {
            // Per-receiver counterpart of keyBytes, consumed by decodeName and filled by
            // initTable.
            private static byte[] tableBytes = null;
            private static int tableSeed;
            private static int roundA;
            private static int roundB;
            private static int roundC;
            private static int roundD;
            // Key schedule for decryptAction; each entry is passed through a reflected helper
            // before use, and entries 0, 1 and 2..17 serve as whitening and round keys.
            private static int[] roundKeys;

            static {
                initTable();
                roundA = 0;
                roundB = 1;
                roundC = 0;
                roundD = 1;
                roundKeys = new int[]{};
            }

            private static String decodeName(short count, short start, short seed) {
                // Output length is count * 3 + 1 bytes, so count 0 gives a one-byte result and the
                // loop returns before table is ever indexed.
                int length = count * 3 + 1;
                int index = 4 - start * 2;
                int value = seed + 108;
                byte[] table = tableBytes;
                byte[] result = new byte[length];
                int pos;
                if (table == null) {
                    int next = index;
                    next++;
                    // With no table the index is advanced by one and its old value subtracted from
                    // the starting byte; the loop still needs a table once the result is longer
                    // than one byte.
                    value = -index + value;
                    index = next;
                    pos = 0;
                } else {
                    pos = 0;
                }
                while (true) {
                    int next = pos + 1;
                    result[pos] = (byte) value;
                    if (next == length) {
                        // The two-argument String(byte[], int) constructor builds each char as
                        // (hibyte << 8) | (b & 0xff); hibyte 0 maps every byte to a char in
                        // 0..255.
                        return new String(result, 0);
                    }
                    // Each following byte is the previous one minus the next table entry, reading
                    // the table upward from 4 - start * 2.
                    byte delta = table[index];
                    index++;
                    value = -delta + value;
                    pos = next;
                }
            }

            // Decodes an obfuscated action name into out[0].
            private static void decryptAction(int[] data, int length, Object[] out) {
                CheckState state = new CheckState();
                char[] block = new char[4];
                char[] chars = new char[data.length * 2];
                int[] keys = roundKeys;
                Class<Integer> intType = int.class;
                Throwable failure;
                decode: {
                    // Pass one: runs every roundKeys entry through the helper registered under
                    // -38334777, whose loader arguments are built from platform calls with
                    // constant inputs.
                    if (keys != null) {
                        int keyCount = keys.length;
                        int[] decodedKeys = new int[keyCount];
                        roundA = (roundB + 91) % 128;
                        int k = 0;
                        while (k < keyCount) {
                            int step = roundA + 29;
                            roundB = step % 128;
                            if (step % 2 == 0) {
                                int key = keys[k];
                                int decoded;
                                try {
                                    Object[] args = {key};
                                    Object method = MethodLookup.getMethod(-38334777);
                                    if (method == null) {
                                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                        method = MethodLookup.loadMethod((char) (convertQuartSecToDecDegrees > 0.0 ? 1
                                                : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                                Gravity.getAbsoluteGravity(0, 0) + 37,
                                                (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 384, 1545237773,
                                                false, "", new Class[]{intType});
                                    }
                                    // invoke wraps any exception thrown by the target in
                                    // InvocationTargetException, which the catch keeps as failure
                                    // and the code after the decode block unwraps.
                                    decoded = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                                decodedKeys[k] = decoded;
                                continue;
                            }
                            int key = keys[k];
                            int decoded;
                            try {
                                Object[] args = {key};
                                Object method = MethodLookup.getMethod(-38334777);
                                if (method == null) {
                                    char flag = (char) (-1 - TextUtils.lastIndexOf("", '0'));
                                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                    method = MethodLookup.loadMethod(flag,
                                            38 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                            -16776832 - Color.rgb(0, 0, 0), 1545237773, false, "", new Class[]{intType});
                                }
                                decoded = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            decodedKeys[k] = decoded;
                            k++;
                        }
                        keys = decodedKeys;
                    }
                    // Pass two decodes roundKeys again into a separate array, and its first
                    // keyCount entries become the schedule used by the rounds below.
                    int keyCount = keys.length;
                    int[] schedule = new int[keyCount];
                    int[] sourceKeys = roundKeys;
                    if (sourceKeys != null) {
                        roundA = (roundB + 81) % 128;
                        int sourceCount = sourceKeys.length;
                        int[] decodedSource = new int[sourceCount];
                        int k = 0;
                        while (k < sourceCount) {
                            int key = sourceKeys[k];
                            int decoded;
                            try {
                                Object[] args = {key};
                                Object method = MethodLookup.getMethod(-38334777);
                                if (method == null) {
                                    method = MethodLookup.loadMethod((char) (AndroidCharacter.getMirror('0') - 48),
                                            37 - (android.os.Process.myPid() >> 22),
                                            TextUtils.lastIndexOf("", '0', 0) + 385, 1545237773, false, "",
                                            new Class[]{intType});
                                }
                                decoded = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            decodedSource[k] = decoded;
                            k++;
                            roundA = (roundB + 5) % 128;
                        }
                        sourceKeys = decodedSource;
                    }
                    System.arraycopy(sourceKeys, 0, schedule, 0, keyCount);
                    // Data is consumed two ints at a time starting at index 2; the output for the
                    // pair at index i goes to chars[(i - 2) * 2] onward, so index 2 fills chars
                    // 0..3 and index 4 fills chars 4..7.
                    state.index = 2;
                    rounds: while (true) {
                        int index = state.index;
                        // Decoding ends once index passes the last pair; only the first length
                        // chars become the result, so chars may hold extra decoded characters past
                        // length.
                        if (index >= data.length) {
                            out[0] = new String(chars, 0, length);
                            return;
                        }
                        int word = data[index];
                        // Each int supplies two chars, its upper 16 bits and its lower 16 bits;
                        // the pair is rejoined into one 32-bit half just below.
                        char high = block[0] = (char) (word >> 16);
                        char low = block[1] = (char) word;
                        char nextHigh = block[2] = (char) (data[index + 1] >> 16);
                        index++;
                        char nextLow = block[3] = (char) data[index];
                        state.left = (high << 16) + low;
                        state.right = (nextHigh << 16) + nextLow;
                        // Feistel-style loop of 16 rounds: remaining counts 17 down to 2, each
                        // round XORs the left half with schedule[remaining], mixes it and then
                        // swaps the halves with the helper's result as the new right half.
                        int remaining = 17;
                        while (remaining > 1) {
                            int mixed = CheckState.round(state.left ^= schedule[remaining]);
                            int result;
                            try {
                                Object[] args = new Object[4];
                                args[3] = state;
                                args[2] = state;
                                args[1] = mixed;
                                args[0] = state;
                                Object method = MethodLookup.getMethod(280438538);
                                if (method == null) {
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    char flag = (char) (packedPositionForGroup < 0L ? -1
                                            : packedPositionForGroup == 0L ? 0 : 1);
                                    int loadA = MotionEvent.axisFromString("") + 39;
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    int loadB = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 2220;
                                    byte count = (byte) 0;
                                    byte start = (byte) count;
                                    method = MethodLookup.loadMethod(flag, loadA, loadB, -1323672384, false,
                                            decodeName(count, start, (byte) (start + 1)),
                                            new Class[]{Object.class, intType, Object.class, Object.class});
                                }
                                // The helper gets the state object three times plus the mixed
                                // word, so it can read and update the halves directly.
                                result = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break rounds;
                            }
                            state.left = state.right;
                            state.right = result;
                            remaining--;
                            roundA = (roundB + 37) % 128;
                        }
                        // After the rounds the halves are swapped back and whitened with
                        // schedule[1] and schedule[0], the inverse of the order an encoder applies
                        // them.
                        int left = state.left;
                        int swapped = state.left = state.right;
                        state.right = left;
                        int right = state.right = left ^ schedule[1];
                        // The left half is also XORed with the data word two slots back, chaining
                        // each output block to the preceding input.
                        state.left = (state.left = swapped ^ schedule[0])
                                ^ data[state.index - 2];
                        int offset;
                        try {
                            Object[] args = {state};
                            Object method = MethodLookup.getMethod(1083946951);
                            if (method == null) {
                                char flag = (char) (-16716418 - Color.rgb(0, 0, 0));
                                int loadA = 48 - TextUtils.getCapsMode("", 0, 0);
                                int loadB = ExpandableListView.getPackedPositionType(0L) + 1657;
                                byte count = (byte) 0;
                                byte start = (byte) count;
                                method = MethodLookup.loadMethod(flag, loadA, loadB, -516502515, false,
                                        decodeName(count, start, (byte) start), new Class[]{Object.class});
                            }
                            // The helper returns which data word masks the right half; it only
                            // sees state, so the offset depends on state.index.
                            offset = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                        int mixedRight = right ^ data[offset];
                        state.right = mixedRight;
                        int mixedLeft = state.left;
                        // The decoded halves are split back into four 16-bit chars, upper half
                        // first, before being copied into the output.
                        char first = block[0] = (char) (mixedLeft >>> 16);
                        block[1] = (char) mixedLeft;
                        block[2] = (char) (mixedRight >>> 16);
                        block[3] = (char) mixedRight;
                        int position = state.index;
                        chars[(position - 2) * 2] = first;
                        chars[(position - 2) * 2 + 1] = block[1];
                        chars[(position - 2) * 2 + 2] = block[2];
                        chars[(position - 2) * 2 + 3] = block[3];
                        state.index = position + 2;
                    }
                }
                // Reflection failures arrive wrapped, so the cause is rethrown when present;
                // rethrow lets the checked original escape without a throws clause.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(failure);
            }

            static void initTable() {
                tableBytes = new byte[]{};
                // Called once from the static initializer; tableSeed is assigned here but
                // decodeName never reads it.
                tableSeed = 71;
            }

            @Override
            public final void onReceive(Context receiverContext, Intent intent) {
                // The parity of roundC + 113 chooses which of two decoded action names is tried
                // first; a third name is checked whenever the first candidate does not match.
                int step = roundC + 113;
                roundD = step % 128;
                matched: {
                    if (step % 2 == 0) {
                        int[] data = {};
                        int length = 3 >> TextUtils.getTrimmedLength("");
                        Object[] out = new Object[1];
                        decryptAction(data, length, out);
                        // intern() gives the canonical instance, but equals still compares
                        // contents, so the match does not depend on interning.
                        if (((String) out[0]).intern().equals(intent.getAction())) {
                            break matched;
                        }
                    } else {
                        int[] data = {};
                        int length = TextUtils.getTrimmedLength("") + 31;
                        Object[] out = new Object[1];
                        decryptAction(data, length, out);
                        if (((String) out[0]).intern().equals(intent.getAction())) {
                            break matched;
                        }
                    }
                    int[] data = {};
                    int length = 34 - View.MeasureSpec.getMode(0);
                    Object[] out = new Object[1];
                    decryptAction(data, length, out);
                    if (!((String) out[0]).intern().equals(intent.getAction())) {
                        return;
                    }
                }
                // Reaches the outer map through the static getConnections accessor; every stored
                // heartbeat is notified of a matching broadcast.
                Iterator iterator = getConnections(ConnectionHandler.this).values().iterator();
                int next = roundC + 89;
                while (true) {
                    roundD = next % 128;
                    if (!iterator.hasNext()) {
                        return;
                    }
                    ((ProtectionHeartbeat) iterator.next()).handleBroadcast();
                    next = roundC + 27;
                }
            }
        };
        // Holds the application context, which lives as long as the process, so the registration
        // and the fetchers do not keep the passed component alive.
        this.context = ctx.getApplicationContext();
        SecureException.initialize(null);
        registerReceiver();
    }

    private static String decodeString(short base, short start, byte count) {
        // Mirror of decodeName with the opposite sign: the first byte is base + 107 and each next
        // byte adds the following table entry.
        int value = base + 107;
        byte[] table = keyBytes;
        int length = count * 3 + 1;
        int index = 4 - start * 2;
        byte[] result = new byte[length];
        int pos;
        if (table == null) {
            int previous = index;
            pos = 0;
            index++;
            // With no table the start value becomes the starting index plus the result length and
            // the index moves on by one.
            value = previous + length;
        } else {
            pos = 0;
        }
        while (true) {
            result[pos] = (byte) value;
            if (++pos == length) {
                // Bytes become chars 0..255 through the two-argument String constructor with a
                // zero high byte.
                return new String(result, 0);
            }
            byte delta = table[index];
            index++;
            value += delta;
        }
    }

    private void registerReceiver() {
        // The filter carries two decoded actions; their lengths and offsets come from platform
        // calls with constant arguments.
        IntentFilter filter = new IntentFilter();
        int length = 30 - TextUtils.indexOf("", '0');
        float complexToFloat = TypedValue.complexToFloat(0);
        byte offset = (byte) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 103);
        Object[] out = new Object[1];
        decrypt(length, "",
                offset, out);
        filter.addAction(((String) out[0]).intern());
        int secondLength = TextUtils.getOffsetAfter("", 0) + 34;
        byte secondOffset = (byte) (123 - TextUtils.indexOf("", "", 0));
        Object[] secondOut = new Object[1];
        decrypt(secondLength, "",
                secondOffset, secondOut);
        filter.addAction(((String) secondOut[0]).intern());
        // Registered without a Handler, so onReceive runs on the main thread, not on this
        // handler's looper.
        context.registerReceiver(receiver, filter);
        int step = seqD + 29;
        seqC = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    private void handleConnect(Message msg) {
        seqD = (seqC + 23) % 128;
        // Connect requests without a reply Messenger are dropped quietly, since the heartbeat
        // needs somewhere to send results.
        if (msg.replyTo == null) {
            return;
        }
        // The bundle arrives parceled, so the class loader that knows ProtectionParams must be set
        // before the first read, or unmarshalling the parcelable fails.
        msg.getData().setClassLoader(ProtectionParams.class.getClassLoader());
        Bundle data = msg.getData();
        int length = 6 - View.MeasureSpec.makeMeasureSpec(0, 0);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        byte offset = (byte) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 3);
        Object[] out = new Object[1];
        decrypt(length, "", offset, out);
        ProtectionParams params = (ProtectionParams) data.getParcelable(((String) out[0]).intern());
        if (params != null) {
            URL url;
            try {
                String urlString = params.url;
                // A malformed URL is turned into an unchecked exception that propagates out of
                // handleMessage on the looper thread.
                url = new URL(urlString);
            } catch (MalformedURLException e) {
                throw new RuntimeException(e);
            }
            Context appContext = context;
            Object[] labelArgs = {Label.of(params.debugKey), (CollectionMapper) value -> new StringWrapper((String) value)};
            int firstNoise = Noise.next();
            int secondNoise = Noise.next();
            int thirdNoise = Noise.next();
            CachedFetcher fetcher = CachedFetcher.create(appContext, url,
                    (Label) Label.dispatch(1942207406, firstNoise, secondNoise, Noise.next(), thirdNoise, labelArgs, -1942207405),
                    params.enableBiometrics);
            Messenger replyTo = msg.replyTo;
            ProtectionHeartbeat heartbeat = new ProtectionHeartbeat(this, replyTo, fetcher);
            // put returns the heartbeat previously stored for the same URL; it is stopped only
            // after the new one has taken its slot, and the new one is then started.
            ProtectionHeartbeat previous = (ProtectionHeartbeat) connections.put(params.url, heartbeat);
            if (previous != null) {
                seqC = (seqD + 49) % 128;
                previous.stop();
            }
            heartbeat.start();
            return;
        }
        // Reached only when the bundle has no parcelable under the decoded key; the message text
        // is decoded the same way as the key.
        int errorLength = MotionEvent.axisFromString("") + 16;
        byte errorOffset = (byte) (94 - TextUtils.getTrimmedLength(""));
        Object[] errorOut = new Object[1];
        decrypt(errorLength, "", errorOffset, errorOut);
        String message = ((String) errorOut[0]).intern();
        throw new RuntimeException(message);
    }

    // Decodes an obfuscated string into out[0].
    private static void decrypt(int length, String data, byte offset, Object[] out) {
        try {
            seqA = (seqB + 25) % 128;
            // A null data string leaves chars null rather than failing on toCharArray.
            char[] chars = (char[]) (data != null ? data.toCharArray() : data);
            CheckContext state = new CheckContext();
            char[] table = charTable;
            Class<Integer> intType = int.class;
            Throwable failure;
            decode: {
                // Each grid entry is run through the helper registered under -2052199492 to get
                // the working grid.
                if (table != null) {
                    int tableLength = table.length;
                    char[] decodedTable = new char[tableLength];
                    for (int k = 0; k < tableLength; k++) {
                        char encoded = table[k];
                        char decoded;
                        try {
                            Object[] args = {(int) encoded};
                            Object method = MethodLookup.getMethod(-2052199492);
                            if (method == null) {
                                float complexToFloat = TypedValue.complexToFloat(0);
                                char flag = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                                int loadA = 54 - (ViewConfiguration.getLongPressTimeout() >> 16);
                                int loadB = (ViewConfiguration.getLongPressTimeout() >> 16) + 1876;
                                byte base = (byte) (keyBytes[2] + 1);
                                byte start = (byte) (base - 3);
                                method = MethodLookup.loadMethod(flag, loadA, loadB, 604016758, false,
                                        decodeString(base, start, (byte) start), new Class[]{intType});
                            }
                            decoded = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        decodedTable[k] = decoded;
                    }
                    seqB = (seqA + 41) % 128;
                    table = decodedTable;
                }
                // The same helper turns xorKey into the grid width used for every row and column
                // calculation below.
                char key = xorKey;
                char width;
                try {
                    Object[] args = {(int) key};
                    Object method = MethodLookup.getMethod(-2052199492);
                    if (method == null) {
                        char flag = (char) TextUtils.indexOf("", "", 0);
                        int loadA = 54 - TextUtils.indexOf("", "");
                        int loadB = 1876 - (ViewConfiguration.getLongPressTimeout() >> 16);
                        byte base = (byte) (keyBytes[2] + 1);
                        byte start = (byte) (base - 3);
                        method = MethodLookup.loadMethod(flag, loadA, loadB, 604016758, false,
                                decodeString(base, start, (byte) start), new Class[]{intType});
                    }
                    width = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                char[] result = new char[length];
                int pairLength;
                // For odd lengths the last char has no partner, so it is only shifted down by
                // offset and the pair loop stops one short: length 7 gives pairLength 6.
                if (length % 2 != 0) {
                    pairLength = length - 1;
                    result[pairLength] = (char) (chars[pairLength] - offset);
                } else {
                    pairLength = length;
                }
                if (pairLength > 1) {
                    state.index = 0;
                    while (true) {
                        int pos = state.index;
                        if (pos >= pairLength) {
                            break;
                        }
                        seqA = (seqB + 63) % 128;
                        char first = chars[pos];
                        state.firstChar = first;
                        char second = chars[pos + 1];
                        state.secondChar = second;
                        // A pair of identical chars is not looked up in the grid; each char is
                        // just shifted down by offset.
                        if (first == second) {
                            result[pos] = (char) (first - offset);
                            pos++;
                            result[pos] = (char) (second - offset);
                        } else {
                            int column;
                            try {
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) width;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) width;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) width;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) width;
                                args[1] = state;
                                args[0] = state;
                                Object method = MethodLookup.getMethod(-766512926);
                                if (method == null) {
                                    char flag = (char) KeyEvent.getDeadChar(0, 0);
                                    int loadA = TextUtils.indexOf("", "", 0, 0) + 29;
                                    int loadB = Color.rgb(0, 0, 0) + 16778579;
                                    byte base = (byte) keyBytes.length;
                                    byte start = (byte) (base - 4);
                                    String name = decodeString(base, start, (byte) start);
                                    Class[] types = new Class[13];
                                    types[0] = Object.class;
                                    types[1] = Object.class;
                                    Class<Integer> intClass = int.class;
                                    types[2] = intClass;
                                    types[3] = Object.class;
                                    types[4] = Object.class;
                                    types[5] = intClass;
                                    types[6] = Object.class;
                                    types[7] = Object.class;
                                    types[8] = intClass;
                                    types[9] = Object.class;
                                    types[10] = Object.class;
                                    types[11] = intClass;
                                    types[12] = Object.class;
                                    method = MethodLookup.loadMethod(flag, loadA, loadB, 1944226600, false, name, types);
                                }
                                // The helper fills the row and column fields of state for both
                                // chars; its return value is the first char's column.
                                column = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            int secondColumn = state.secondColumn;
                            // Same column: a second helper supplies the first grid index, while
                            // the second index is rebuilt from the state fields as they stand
                            // after that helper ran.
                            if (column == secondColumn) {
                                seqB = (seqA + 19) % 128;
                                int firstIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) width;
                                    args[8] = state;
                                    args[7] = (int) width;
                                    args[6] = (int) width;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) width;
                                    args[2] = (int) width;
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = MethodLookup.getMethod(-785458183);
                                    if (method == null) {
                                        char flag = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                        int loadA = 30 - (packedPositionForChild < 0L ? -1
                                                : packedPositionForChild == 0L ? 0 : 1);
                                        int loadB = 3227 - (android.os.Process.myPid() >> 22);
                                        byte base = (byte) 0;
                                        byte start = (byte) base;
                                        String name = decodeString(base, start, (byte) start);
                                        Class[] types = new Class[11];
                                        types[0] = Object.class;
                                        types[1] = Object.class;
                                        Class<Integer> intClass = int.class;
                                        types[2] = intClass;
                                        types[3] = intClass;
                                        types[4] = Object.class;
                                        types[5] = Object.class;
                                        types[6] = intClass;
                                        types[7] = intClass;
                                        types[8] = Object.class;
                                        types[9] = intClass;
                                        types[10] = Object.class;
                                        method = MethodLookup.loadMethod(flag, loadA, loadB, 1887674419, false, name, types);
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                                int secondIndex = state.secondRow * width + state.secondColumn;
                                int at = state.index;
                                result[at] = table[firstIndex];
                                result[at + 1] = table[secondIndex];
                            } else {
                                int firstRow = state.firstRow;
                                int secondRow = state.secondRow;
                                // Same row: both columns move one cell left with wrap-around, so
                                // with width 5 column 0 becomes (0 + 5 - 1) % 5 = 4 and column 3
                                // becomes 2.
                                if (firstRow == secondRow) {
                                    int firstColumn = state.firstColumn = (state.firstColumn + width - 1)
                                            % width;
                                    int shiftedColumn = state.secondColumn = (secondColumn + width - 1) % width;
                                    int at = state.index;
                                    result[at] = table[firstRow * width + firstColumn];
                                    result[at + 1] = table[secondRow * width + shiftedColumn];
                                    seqA = (seqB + 1) % 128;
                                } else {
                                    int secondIndex = secondRow * width + state.firstColumn;
                                    int at = state.index;
                                    result[at] = table[firstRow * width + secondColumn];
                                    result[at + 1] = table[secondIndex];
                                }
                            }
                        }
                        // Advances past both chars of the pair; the row and column fields are
                        // overwritten for each pair.
                        state.index += 2;
                    }
                }
                // A final XOR with 0x359a is applied to every output char, including an unpaired
                // last one.
                for (int k = 0; k < length; k++) {
                    result[k] ^= 0x359a;
                }
                out[0] = new String(result);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Called from the static initializer before any other static field is set; baseValue is
     * assigned but no shown code reads it.
     */
    static void initKeys() {
        keyBytes = new byte[]{};
        baseValue = 56;
    }

    /**
     * Static accessor used by the anonymous receiver to reach the instance map; it returns the
     * live map, not a copy.
     */
    static Map getConnections(ConnectionHandler handler) {
        int counter = seqC;
        seqD = (counter + 117) % 128;
        Map map = handler.connections;
        int step = counter + 49;
        seqD = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return map;
    }

    public final void shutdown() {
        // Every heartbeat is stopped before the receiver is removed.
        Iterator iterator = connections.values().iterator();
        while (iterator.hasNext()) {
            int step = seqC + 21;
            seqD = step % 128;
            if (step % 2 == 0) {
                ((ProtectionHeartbeat) iterator.next()).stop();
                throw null;
            }
            ((ProtectionHeartbeat) iterator.next()).stop();
        }
        try {
            // Context.unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered, for example on a second shutdown; the map is emptied on that path as
            // well.
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            connections.clear();
            return;
        }
        seqC = (seqD + 71) % 128;
        connections.clear();
    }

    @Override
    public void handleMessage(Message msg) {
        int counter = seqC;
        seqD = (counter + 23) % 128;
        // Only what 1 is handled here; every other message goes to Handler.handleMessage, which
        // does nothing by default.
        if (msg.what == 1) {
            counter += 109;
            seqD = counter % 128;
            handleConnect(msg);
            int step = seqD + 95;
            seqC = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return;
        }
        super.handleMessage(msg);
    }

    /**
     * Generic rethrow: the cast to T is erased at run time, so the original throwable propagates
     * unchanged while the compiler treats it as unchecked; callers write throw rethrow(x) so the
     * method counts as a throw, and it never actually returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable target) throws T {
        throw (T) target;
    }
}
