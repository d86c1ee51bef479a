/*
 * Converts CpuTimeCounter values to JSON text on the way out and back on the way in, sitting
 * between a wrapped Consumer2 and a wrapped Provider. accept casts the value, toJson builds the
 * text through a chain of EntryBuilder.dispatch calls, and the string goes to the consumer. get
 * takes a Label from the supplier and flatMaps its values through parse. Both directions get their
 * two JSON key names from decodeString, which relies on the static initializer having set
 * cipherKey and decodeTable. Static flow counters, kept within 0 to 127, are advanced by each
 * method, and their parity picks a branch.
 */
package app.tango.core;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializes {@link CpuTimeCounter} values as JSON text for the wrapped
 * consumer and reads them back from the wrapped supplier. A {@link Label}
 * is always returned on read; malformed JSON yields an empty one.
 */
public final class PayloadHandler implements Provider, Consumer2 {

    /**
     * Set once by initCipherKey. decodeString XORs it with a fixed constant and folds the result
     * into every mixed character.
     */
    private static long cipherKey;
    /**
     * Replaced by a non-null empty array during static initialization, so decodeBytes always takes
     * its non-null branch.
     */
    private static byte[] decodeTable = null;
    private static int tableOffset = 0;
    private static int decodeCounter;
    private static int decodeParity;
    private static int setupCounter;
    private static int setupParity;
    private static int flowCounter;
    private static int flowParity;
    private final Provider supplier;
    private final Consumer2 consumer;

    static {
        // Runs once at class load, so the table and cipher key are set before any decodeString
        // call from an instance method.
        initDecodeTable();
        decodeCounter = 0;
        decodeParity = 1;
        setupCounter = 0;
        setupParity = 1;
        flowCounter = 0;
        flowParity = 1;
        initCipherKey();
        SystemClock.elapsedRealtime();
        android.os.Process.getGidForName("");
        setupCounter = (setupParity + 77) % 128;
    }

    /**
     * Stores both delegates as given without a null check, so a null one fails only when get or
     * accept reaches it.
     */
    public PayloadHandler(Provider supplier, Consumer2 consumer) {
        this.supplier = supplier;
        this.consumer = consumer;
    }

    /**
     * Builds a short string from the decode table, walking it backwards
     * from the start value.
     */
    private static String decodeBytes(short lengthSeed, short startSeed, byte indexSeed) {
        int tableIndex = indexSeed * 3 + 4;
        int shift = lengthSeed * 4;
        byte[] table = PayloadHandler.decodeTable;
        int current = startSeed + 66;
        byte[] bytes = new byte[1 - shift];
        int last = 0 - shift;
        int pos;
        if (table == null) {
            pos = 0;
            current += -last;
            tableIndex++;
        } else {
            pos = 0;
        }
        while (true) {
            bytes[pos] = (byte) current;
            if (pos == last) {
                // This constructor uses 0 as the high byte of each char, so every char falls in 0
                // to 255.
                return new String(bytes, 0);
            }
            pos++;
            current += -table[tableIndex];
            tableIndex++;
        }
    }

    @Override
    public final Object get() {
        int step = flowCounter + 61;
        flowParity = step % 128;
        if (step % 2 == 0) {
            loadResult();
            throw null;
        }
        return loadResult();
    }

    /**
     * The supplier's result is cast to Label and each value to String before parse, so other types
     * fail with ClassCastException. JSON errors become an empty Label inside parse.
     */
    private Label loadResult() {
        int step = flowParity + 119;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            ((Label) supplier.get())
                    .flatMap(v -> parse((String) v));
            throw null;
        }
        return ((Label) supplier.get())
                .flatMap(v -> parse((String) v));
    }

    @Override
    public final void accept(Object value) {
        flowParity = (flowCounter + 97) % 128;
        CpuTimeCounter p = (CpuTimeCounter) value;
        deliver(p);
        int step = flowParity + 109;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * Pushes the JSON shape of the tuple to the wrapped consumer.
     */
    private void deliver(CpuTimeCounter p) {
        int step = flowCounter + 125;
        flowParity = step % 128;
        if (step % 2 == 0) {
            consumer.accept(toJson(p));
            throw null;
        }
        consumer.accept(toJson(p));
    }

    /**
     * Decodes {@code encoded} with the given seed through reflectively
     * resolved mixing steps and stores the result in {@code out[0]}.
     */
    private static void decodeString(String encoded, int seed, Object[] out) {
        try {
            Object chars;
            // A null string leaves chars null, so reading input.length throws
            // NullPointerException, which the outer catch rethrows.
            if (encoded != null) {
                int step = decodeCounter + 31;
                decodeParity = step % 128;
                if (step % 2 == 0) {
                    chars = encoded.toCharArray();
                    int trap = 86 / 0;
                } else {
                    chars = encoded.toCharArray();
                }
                decodeCounter = (decodeParity + 101) % 128;
            } else {
                chars = encoded;
            }
            char[] input = (char[]) chars;
            CharCipherState state = new CharCipherState();
            state.seed = seed;
            int length = input.length;
            // Holds one long per input char between the two passes.
            long[] mixed = new long[length];
            state.position = 0;
            Throwable failure;
            while (true) {
                // The position is re-read from state each round, and nothing in this method
                // increments it. Only the advance call can move it forward.
                int position = state.position;
                if (position >= input.length) {
                    char[] result = new char[length];
                    state.position = 0;
                    while (true) {
                        int index = state.position;
                        if (index >= input.length) {
                            out[0] = new String(result);
                            return;
                        }
                        decodeCounter = (decodeParity + 123) % 128;
                        // The narrowing cast keeps the low 16 bits of each mixed value.
                        result[index] = (char) (int) mixed[index];
                        try {
                            Object[] advanceArgs = new Object[2];
                            advanceArgs[1] = state;
                            advanceArgs[0] = state;
                            // MethodCache.find is tried first by id. Only when it returns null is
                            // the method obtained from MethodCache.resolve, with a one-char name
                            // from decodeBytes and an (Object, Object) parameter list.
                            Object advance = MethodCache.find(760701042);
                            if (advance == null) {
                                char tag = (char) Drawable.resolveOpacity(0, 0);
                                long threadTime = SystemClock.currentThreadTimeMillis();
                                int span = 39 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
                                long realtimeNanos = SystemClock.elapsedRealtimeNanos();
                                int start = (realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1) + 1186;
                                byte zero = (byte) 0;
                                byte same = (byte) zero;
                                advance = MethodCache.resolve(tag, span, start, -1929765960, false,
                                        decodeBytes(zero, same, (byte) same), new Class[]{Object.class, Object.class});
                            }
                            ((Method) advance).invoke(null, advanceArgs);
                        } catch (Throwable error) {
                            failure = error;
                            break;
                        }
                    }
                    break;
                }
                int step = decodeCounter + 37;
                decodeParity = step % 128;
                int parity = step % 2;
                Class<Integer> intType = int.class;
                // The parity of decodeCounter picks how the key is combined: this branch adds it
                // to the mixed value and the other XORs it. The output for a char therefore
                // depends on the counter state at that moment.
                if (parity == 0) {
                    char symbol = input[position];
                    long mixedValue;
                    try {
                        Object[] mixArgs = new Object[3];
                        mixArgs[2] = state;
                        mixArgs[1] = state;
                        mixArgs[0] = (int) symbol;
                        Object mix = MethodCache.find(-2052201452);
                        if (mix == null) {
                            char tag = (char) (48508 - TextUtils.indexOf("", "", 0, 0));
                            int span = 40 - (ViewConfiguration.getTapTimeout() >> 16);
                            int start = (android.os.Process.myTid() >> 22) + 1617;
                            byte zero = (byte) 0;
                            byte one = (byte) (zero + 1);
                            mix = MethodCache.resolve(tag, span, start, 604020702, false,
                                    decodeBytes(zero, one, (byte) (one - 1)),
                                    new Class[]{intType, Object.class, Object.class});
                        }
                        // The mix method takes the char as an int plus the state twice and must
                        // return a Long, or the cast fails.
                        mixedValue = (Long) ((Method) mix).invoke(null, mixArgs);
                    } catch (Throwable error) {
                        failure = error;
                        break;
                    }
                    mixed[position] = mixedValue + (cipherKey ^ 0x6c75abd138a03424L);
                    try {
                        Object[] advanceArgs = new Object[2];
                        advanceArgs[1] = state;
                        advanceArgs[0] = state;
                        Object advance = MethodCache.find(760701042);
                        if (advance == null) {
                            char tag = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                            int span = 38 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                            long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            int start = 1188 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1);
                            byte zero = (byte) 0;
                            byte same = (byte) zero;
                            advance = MethodCache.resolve(tag, span, start, -1929765960, false,
                                    decodeBytes(zero, same, (byte) same), new Class[]{Object.class, Object.class});
                        }
                        ((Method) advance).invoke(null, advanceArgs);
                        // After a successful advance the loop moves to the next position. An
                        // exception instead leads to the break with failure set.
                        continue;
                    } catch (Throwable error) {
                        failure = error;
                    }
                } else {
                    char symbol = input[position];
                    long mixedValue;
                    try {
                        Object[] mixArgs = new Object[3];
                        mixArgs[2] = state;
                        mixArgs[1] = state;
                        mixArgs[0] = (int) symbol;
                        Object mix = MethodCache.find(-2052201452);
                        if (mix == null) {
                            char tag = (char) ((android.os.Process.myPid() >> 22) + 48508);
                            int span = 40 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                            int start = 1617 - Color.blue(0);
                            byte zero = (byte) 0;
                            byte one = (byte) (zero + 1);
                            mix = MethodCache.resolve(tag, span, start, 604020702, false,
                                    decodeBytes(zero, one, (byte) (one - 1)),
                                    new Class[]{intType, Object.class, Object.class});
                        }
                        mixedValue = (Long) ((Method) mix).invoke(null, mixArgs);
                    } catch (Throwable error) {
                        failure = error;
                        break;
                    }
                    mixed[position] = mixedValue ^ (cipherKey ^ 0x6c75abd138a03424L);
                    try {
                        Object[] advanceArgs = new Object[2];
                        advanceArgs[1] = state;
                        advanceArgs[0] = state;
                        Object advance = MethodCache.find(760701042);
                        if (advance == null) {
                            char tag = (char) View.getDefaultSize(0, 0);
                            int span = ExpandableListView.getPackedPositionType(0L) + 38;
                            int start = Gravity.getAbsoluteGravity(0, 0) + 1187;
                            byte zero = (byte) 0;
                            byte same = (byte) zero;
                            advance = MethodCache.resolve(tag, span, start, -1929765960, false,
                                    decodeBytes(zero, same, (byte) same), new Class[]{Object.class, Object.class});
                        }
                        ((Method) advance).invoke(null, advanceArgs);
                        continue;
                    } catch (Throwable error) {
                        failure = error;
                    }
                }
                break;
            }
            // Reflective invoke wraps an exception thrown by the target in
            // InvocationTargetException, so the cause is thrown when present and the wrapper
            // otherwise.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // rethrowUnchecked lets checked throwables leave without a throws clause.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Runs four EntryBuilder.dispatch calls in sequence, each taking the previous result as
     * args[0]. The first has no arguments. The next two get a (builder, key, value) triple, first
     * for the owner JSON and then for the stamp. The last result is cast to JSONObject, and its
     * text is returned.
     */
    private static String toJson(CpuTimeCounter p) {
        flowCounter = (flowParity + 67) % 128;
        Object[] buildArgs = new Object[1];
        Object[] stampArgs = new Object[3];
        Object[] ownerArgs = new Object[3];
        JSONObject owner = PayloadJson.toJson(p.owner);
        Object[] noArgs = new Object[0];
        int createNoise1 = NoiseSource.next();
        int createNoise2 = NoiseSource.next();
        int createNoise3 = NoiseSource.next();
        ownerArgs[0] = (EntryBuilder) EntryBuilder.dispatch(noArgs, NoiseSource.next(), -2078171585, createNoise3,
                createNoise1, createNoise2, 2078171595);
        // Key seed for the owner entry. parse computes its seed from a different expression, and
        // the two must evaluate to the same number or parse will not find the key.
        int ownerKeySeed = 48647 - Color.green(0);
        Object[] ownerKey = new Object[1];
        decodeString("", ownerKeySeed, ownerKey);
        ownerArgs[1] = ((String) ownerKey[0]).intern();
        ownerArgs[2] = owner;
        int ownerNoise1 = NoiseSource.next();
        int ownerNoise2 = NoiseSource.next();
        int ownerNoise3 = NoiseSource.next();
        stampArgs[0] = (EntryBuilder) EntryBuilder.dispatch(ownerArgs, NoiseSource.next(), -2128563786, ownerNoise3,
                ownerNoise1, ownerNoise2, 2128563788);
        // Stamp key seed, which must equal the value parse computes for the same entry.
        int stampKeySeed = 35617 - (ViewConfiguration.getLongPressTimeout() >> 16);
        Object[] stampKey = new Object[1];
        decodeString("", stampKeySeed, stampKey);
        stampArgs[1] = ((String) stampKey[0]).intern();
        // The stamp is boxed and stored as a number, which parse reads back with getLong.
        stampArgs[2] = p.stamp;
        int stampNoise1 = NoiseSource.next();
        int stampNoise2 = NoiseSource.next();
        int stampNoise3 = NoiseSource.next();
        buildArgs[0] = (EntryBuilder) EntryBuilder.dispatch(stampArgs, NoiseSource.next(), -519986426, stampNoise3,
                stampNoise1, stampNoise2, 519986430);
        int buildNoise1 = NoiseSource.next();
        int buildNoise2 = NoiseSource.next();
        int buildNoise3 = NoiseSource.next();
        String text = ((JSONObject) EntryBuilder.dispatch(buildArgs, NoiseSource.next(), 1047425996, buildNoise3,
                buildNoise1, buildNoise2, -1047425990)).toString();
        int step = flowParity + 71;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return text;
    }

    /**
     * Used only in decodeString, and only after being XORed with another constant.
     */
    static void initCipherKey() {
        cipherKey = 7158397367103020878L;
    }

    /**
     * Because the table is empty, only decodeBytes calls that never index it, such as those with
     * lengthSeed 0, can succeed.
     */
    static void initDecodeTable() {
        decodeTable = new byte[]{};
        tableOffset = 163;
    }

    /**
     * Parses JSON text into a CpuTimeCounter, returning an empty Label on
     * any JSON shape mismatch.
     */
    private Label parse(String text) {
        Label result;
        try {
            JSONObject root = new JSONObject(text);
            int ownerKeySeed = 48646 - MotionEvent.axisFromString("");
            Object[] ownerKey = new Object[1];
            decodeString("", ownerKeySeed, ownerKey);
            // The owner entry must be a nested JSON object, which is handed to
            // PayloadJson.fromJson.
            ResponseEnvelope meta = PayloadJson.fromJson(root.getJSONObject(((String) ownerKey[0]).intern()));
            int stampKeySeed = 35617 - View.resolveSize(0, 0);
            Object[] stampKey = new Object[1];
            decodeString("", stampKeySeed, stampKey);
            long stamp = root.getLong(((String) stampKey[0]).intern());
            result = Label.of(new CpuTimeCounter(meta, stamp));
        } catch (JSONException ignored) {
            return Label.empty();
        }
        int step = flowParity + 75;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * The cast to T is erased, so any throwable is thrown unchanged. The RuntimeException return
     * type lets callers write throw rethrowUnchecked(...) so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
