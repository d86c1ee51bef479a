/*
 * Wraps either a non-null value or a non-null exception. of and ofChecked build a value Outcome
 * and error builds a failed one. Callers can test presence, fall back, map to another Outcome,
 * convert to Label, iterate over at most one element and compare by value. toString sends the
 * instance through dispatch to describe, which places the value or exception between two strings
 * recovered by decode. decode turns int arrays into text with a round loop keyed by roundKeys,
 * after each key has been transformed through a reflectively resolved method. The static callState
 * and callStep counters are shared by every instance and rewritten by most methods, so their
 * values depend on the whole call history.
 */
package app.tango.core;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;

public final class Outcome implements Iterable {
    /**
     * Read by decodeName; initTables fills it from the static initializer, which runs before any
     * decoding can happen.
     */
    private static byte[] nameTable;
    private static int nameOffset;
    /**
     * decodeState and decodeStep are advanced only inside decode; every update adds a positive
     * amount and takes the result modulo 128, so both stay in 0..127.
     */
    private static int decodeState;
    private static int decodeStep;
    /**
     * callState and callStep are updated the same way by the factories, handlers and instance
     * methods, so they too stay within 0..127.
     */
    private static int callState;
    private static int callStep;
    /**
     * These are not used as cipher keys directly: decode passes each element through the reflected
     * method cached under -38334777 and copies the results into its schedule. Indexes 17 down to 2
     * feed the rounds, and 1 and 0 are used for the final whitening.
     */
    private static int[] roundKeys;
    /**
     * For instances built by the factories, exactly one of value and exception is non-null: the
     * present part goes through Guard.requireNonNull and the other is passed as null.
     */
    private final Object value;
    private final Exception exception;

    static {
        initTables();
        decodeState = 0;
        decodeStep = 1;
        callState = 0;
        callStep = 1;
        roundKeys = new int[]{-1240391776, 1525507633, -1630857092, -1679719247, 1423948016, -373586036, -2121327377,
                -461346554, -447434025, -474547035, -1295704294, -1486742992, -1251676162, 399269360, -1827748070,
                -1129259683, 2093436896, 1390398762};
    }

    private Outcome(Object value, Exception exception) {
        this.value = value;
        this.exception = exception;
    }

    /**
     * Builds a string of 1 - 2 * lengthSeed bytes. The first byte is valueSeed + 108, and each
     * later byte subtracts nameTable at the next index, starting from indexSeed + 5. With
     * lengthSeed 0, as in every call here, last is 0, so one byte is written and the method
     * returns before the table is read.
     */
    private static String decodeName(byte lengthSeed, short indexSeed, short valueSeed) {
        int length = lengthSeed * 2;
        int current = valueSeed + 108;
        int index = indexSeed + 4;
        byte[] table = Outcome.nameTable;
        byte[] bytes = new byte[1 - length];
        int last = 0 - length;
        int position;
        // When nameTable is still null the first byte is lowered by indexSeed + 4; either way,
        // writing starts at position 0.
        if (table == null) {
            current = -index + current;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) current;
            if (position == last) {
                // The String constructor with an int high byte of 0 maps each byte to the char of
                // its unsigned value.
                return new String(bytes, 0);
            }
            position++;
            index++;
            current = -table[index] + current;
        }
    }

    // Opaque predicate choosing between the describing and the error-callback handlers.
    public static Object dispatch(int seed0, int seed1, int seed2, int seed3, int seed4, int seed5, Object[] args) {
        // The masks and products form a fixed integer expression of the six seeds. dispatch picks
        // ifError only when that expression equals exactly 1 and describe for every other result,
        // passing args on unchanged.
        int either = seed0 | seed4;
        int notSeed0 = ~seed0;
        int maskA = ~(~seed4 | seed0) | ~(notSeed0 | seed5 | seed4);
        int maskB = ~(seed4 | notSeed0) | seed5;
        int sum = seed0 + seed5 + seed2 + 2127773517 * seed3 + 1026174006 * seed1;
        int sumSquared = sum * sum;
        int mixed = seed0 * 21308160 + 1622758390 + seed5 * 21308160 + either * 947 + maskA * -947 + maskB * 947 + seed2 * 21309107
                + seed3 * 1708896471 + seed1 * 664464834 + sumSquared * 287244288;
        if (seed0 * -484454144 + 743702528 + -484454144 * seed5 + either * -1605095679 + 1605095679 * maskA + -1605095679 * maskB
                + -2089549824 * seed2 + 367263744 * seed3 + -1434976256 * seed1 + 1105526784 * sumSquared + mixed * mixed * 966983680 != 1) {
            // describe reads args[0] as an Outcome.
            return describe(args);
        }
        // ifError also casts args[1] to Consumer2, so callers that can reach this branch must
        // supply two elements.
        return ifError(args);
    }

    /**
     * Gives the same result as ofChecked, stepping callStep before and after the call; a null obj
     * is rejected inside Guard.requireNonNull.
     */
    public static Outcome of(Object obj) {
        callStep = (callState + 1) % 128;
        Outcome outcome = ofChecked(obj);
        callStep = (callState + 17) % 128;
        return outcome;
    }

    // Decrypts an encoded string block by block and stores the result in out[0].
    private static void decode(int[] data, int length, Object[] out) {
        // Every failure, including checked exceptions from reflection, leaves through sneakyThrow
        // without being declared.
        try {
            CipherState state = new CipherState();
            char[] block = new char[4];
            char[] chars = new char[data.length * 2];
            int[] keys = Outcome.roundKeys;
            Class<Integer> intType = int.class;
            Throwable failure;
            prepare: {
                // The first pass fills unpacked from roundKeys; an odd counter starts it at index
                // 1, leaving slot 0 as zero. Afterwards keys only supplies keyCount.
                if (keys != null) {
                    int counter = decodeStep + 15;
                    decodeState = counter % 128;
                    int count;
                    int[] unpacked;
                    int index;
                    if (counter % 2 != 0) {
                        count = keys.length;
                        unpacked = new int[count];
                        index = 1;
                    } else {
                        count = keys.length;
                        unpacked = new int[count];
                        index = 0;
                    }
                    while (index < count) {
                        int key = keys[index];
                        int result;
                        try {
                            Object[] callArgs = {key};
                            // ReflectionCache.resolve is called only when get finds nothing cached
                            // for the id. Both passes use the same id, so both apply the same
                            // int-to-int transform.
                            Object method = ReflectionCache.get(-38334777);
                            if (method == null) {
                                char tag = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                method = ReflectionCache.resolve(tag, (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 36,
                                        TextUtils.indexOf("", '0', 0, 0) + 385, 1545237773, false, "j", new Class[]{intType});
                            }
                            // Failures inside the invoked method arrive as
                            // InvocationTargetException, whose cause is unwrapped at the end.
                            result = (Integer) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable thrown) {
                            // break prepare skips the rest of the setup and the block loop and
                            // goes straight to rethrowing.
                            failure = thrown;
                            break prepare;
                        }
                        unpacked[index] = result;
                        index++;
                        decodeStep = (decodeState + 7) % 128;
                    }
                    keys = unpacked;
                }
                int keyCount = keys.length;
                int[] schedule = new int[keyCount];
                // This second pass, which transforms every index from 0 upward, produces the keys
                // actually copied into schedule.
                int[] rawKeys = Outcome.roundKeys;
                if (rawKeys != null) {
                    int counter = decodeState + 57;
                    decodeStep = counter % 128;
                    int count;
                    int[] unpacked;
                    if (counter % 2 == 0) {
                        count = rawKeys.length;
                        unpacked = new int[count];
                    } else {
                        count = rawKeys.length;
                        unpacked = new int[count];
                    }
                    for (int index = 0; index < count; index++) {
                        decodeState = (decodeStep + 101) % 128;
                        int key = rawKeys[index];
                        int result;
                        try {
                            Object[] callArgs = {key};
                            Object method = ReflectionCache.get(-38334777);
                            if (method == null) {
                                char tag = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                method = ReflectionCache.resolve(tag, 37 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                        View.resolveSizeAndState(0, 0, 0) + 384, 1545237773, false, "j", new Class[]{intType});
                            }
                            result = (Integer) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break prepare;
                        }
                        unpacked[index] = result;
                    }
                    rawKeys = unpacked;
                }
                // Copies keyCount entries, one per round key: 18 entries, indexes 0 to 17.
                System.arraycopy(rawKeys, 0, schedule, 0, keyCount);
                // Reading starts at index 2, and indexes 0 and 1 are never turned into text
                // themselves. Each block's left half is XORed with the int two places behind its
                // first int.
                state.position = 2;
                blocks: while (true) {
                    int position = state.position;
                    // Once every pair is consumed, only the first length chars are kept. For
                    // example, a four-int array gives one block of four chars, and describe asks
                    // for 3, 4 or 1 of them.
                    if (position >= data.length) {
                        out[0] = new String(chars, 0, length);
                        return;
                    }
                    decodeStep = (decodeState + 85) % 128;
                    // Each int carries two chars, high half first, so left and right are rebuilt
                    // exactly from the four block chars.
                    int first = data[position];
                    char high0 = block[0] = (char) (first >> 16);
                    char low0 = block[1] = (char) first;
                    char high1 = block[2] = (char) (data[position + 1] >> 16);
                    position++;
                    char low1 = block[3] = (char) data[position];
                    state.left = (high0 << 16) + low0;
                    state.right = (high1 << 16) + low1;
                    // Each round XORs left with schedule[round], passes it through CipherState.mix
                    // and the reflected round function, then moves the old right into left and the
                    // result into right.
                    int round = 17;
                    while (round > 1) {
                        int counter = decodeState + 51;
                        decodeStep = counter % 128;
                        if (counter % 2 == 0) {
                            int mixed = CipherState.mix(state.left ^= schedule[round]);
                            int result;
                            try {
                                Object[] callArgs = new Object[4];
                                callArgs[3] = state;
                                callArgs[2] = state;
                                callArgs[1] = mixed;
                                callArgs[0] = state;
                                // The round function receives state in three argument slots plus
                                // the mixed value, and its int result becomes the new right half.
                                Object method = ReflectionCache.get(280438538);
                                if (method == null) {
                                    char tag = (char) View.combineMeasuredStates(0, 0);
                                    int argB = 37 - TextUtils.lastIndexOf("", '0', 0);
                                    int argC = 2221 - (android.os.Process.myPid() >> 22);
                                    byte zero = (byte) 0;
                                    byte minusOne = (byte) (zero - 1);
                                    method = ReflectionCache.resolve(tag, argB, argC, -1323672384, false, decodeName(zero, minusOne, (byte) -minusOne),
                                            new Class[]{Object.class, intType, Object.class, Object.class});
                                }
                                result = (Integer) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break blocks;
                            }
                            state.left = state.right;
                            state.right = result;
                            round += 98;
                            continue;
                        }
                        int mixed = CipherState.mix(state.left ^= schedule[round]);
                        int result;
                        try {
                            Object[] callArgs = new Object[4];
                            callArgs[3] = state;
                            callArgs[2] = state;
                            callArgs[1] = mixed;
                            callArgs[0] = state;
                            Object method = ReflectionCache.get(280438538);
                            if (method == null) {
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                char tag = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1);
                                int argB = (ViewConfiguration.getFadingEdgeLength() >> 16) + 38;
                                int argC = 2221 - (ViewConfiguration.getEdgeSlop() >> 16);
                                byte zero = (byte) 0;
                                byte minusOne = (byte) (zero - 1);
                                method = ReflectionCache.resolve(tag, argB, argC, -1323672384, false, decodeName(zero, minusOne, (byte) -minusOne),
                                        new Class[]{Object.class, intType, Object.class, Object.class});
                            }
                            result = (Integer) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break blocks;
                        }
                        state.left = state.right;
                        state.right = result;
                        round--;
                    }
                    // After the rounds, the halves are swapped back and whitened: right with
                    // schedule[1], left with schedule[0]. Left is then XORed with
                    // data[state.position - 2].
                    int previousLeft = state.left;
                    int newLeft = state.left = state.right;
                    state.right = previousLeft;
                    int newRight = state.right = previousLeft ^ schedule[1];
                    state.left = (state.left = newLeft ^ schedule[0])
                            ^ data[state.position - 2];
                    int slot;
                    try {
                        Object[] callArgs = {state};
                        Object method = ReflectionCache.get(1083946951);
                        if (method == null) {
                            char tag = (char) (KeyEvent.normalizeMetaState(0) + 60798);
                            int argB = 48 - (ViewConfiguration.getTapTimeout() >> 16);
                            int argC = 1657 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                            byte zero = (byte) 0;
                            byte minusOne = (byte) (zero - 1);
                            method = ReflectionCache.resolve(tag, argB, argC, -516502515, false, decodeName(zero, minusOne, (byte) (minusOne + 1)),
                                    new Class[]{Object.class});
                        }
                        // The index of the int XORed into the right half comes from a reflected
                        // call on state, not a fixed offset.
                        slot = (Integer) ((Method) method).invoke(null, callArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    int right = newRight ^ data[slot];
                    state.right = right;
                    int left = state.left;
                    char leftHigh = block[0] = (char) (left >>> 16);
                    block[1] = (char) left;
                    block[2] = (char) (right >>> 16);
                    block[3] = (char) right;
                    int current = state.position;
                    // The pair at data[p] and data[p + 1] becomes chars 2(p - 2) to 2(p - 2) + 3;
                    // for p = 2 that is chars 0 to 3.
                    chars[(current - 2) * 2] = leftHigh;
                    chars[(current - 2) * 2 + 1] = block[1];
                    chars[(current - 2) * 2 + 2] = block[2];
                    chars[(current - 2) * 2 + 3] = block[3];
                    // The earlier position++ changed only a local, so state.position still marks
                    // the block start and moves on by one pair here.
                    state.position = current + 2;
                }
            }
            // This is reached only from a failed reflective call; the target's own exception is
            // rethrown when failure wraps one.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A null exception is rejected through Guard.requireNonNull before the instance is used.
     */
    public static Outcome error(Exception exception) {
        Outcome outcome = new Outcome(null, (Exception) Guard.requireNonNull(exception));
        int counter = callStep + 7;
        callState = counter % 128;
        if (counter % 2 != 0) {
            int trap = 52 / 0;
        }
        return outcome;
    }

    /**
     * Rejects null the same way error does; the resulting Outcome never holds an exception.
     */
    public static Outcome ofChecked(Object obj) {
        Outcome outcome = new Outcome(Guard.requireNonNull(obj), null);
        int counter = callStep + 17;
        callState = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return outcome;
    }

    /**
     * Called first from the static initializer, so nameTable is set before decodeName can run.
     */
    static void initTables() {
        nameTable = new byte[]{84, -99, 15, -52};
        nameOffset = 13;
    }

    /**
     * In the value case, a decoded 3-char prefix comes first, then the value through
     * StringBuilder.append, then a 1-char suffix. The 3 comes from 2 - (-1), because indexOf on an
     * empty string returns -1, and the 1 from 1 - getPackedPositionType(0L) = 1 - 0.
     */
    private static Object describe(Object[] args) {
        Outcome outcome = (Outcome) args[0];
        int counter = callStep + 67;
        callState = counter % 128;
        if (counter % 2 != 0) {
            outcome.isPresent();
            throw null;
        }
        if (outcome.isPresent()) {
            StringBuilder builder = new StringBuilder();
            int[] prefix = {1080431605, 836544553, 1901035956, 1105412232};
            int prefixLength = 2 - TextUtils.indexOf("", '0');
            Object[] prefixOut = new Object[1];
            decode(prefix, prefixLength, prefixOut);
            // intern makes every call return the same String instance for each decoded text.
            StringBuilder withValue = builder.append(((String) prefixOut[0]).intern()).append(outcome.value);
            int[] suffix = {-448467864, 1015720091, 289543495, -935349244};
            int suffixLength = 1 - ExpandableListView.getPackedPositionType(0L);
            Object[] suffixOut = new Object[1];
            decode(suffix, suffixLength, suffixOut);
            String text = withValue.append(((String) suffixOut[0]).intern()).toString();
            callStep = (callState + 13) % 128;
            return text;
        }
        // The error case decodes the same suffix array. Here the prefix length is 3 - (-1) = 4,
        // and the suffix length is 1 - combineMeasuredStates(0, 0) = 1.
        StringBuilder builder = new StringBuilder();
        int[] prefix = {801567450, 1678007673, -304759970, -1906114660};
        int prefixLength = 3 - TextUtils.indexOf("", '0', 0, 0);
        Object[] prefixOut = new Object[1];
        decode(prefix, prefixLength, prefixOut);
        StringBuilder withException = builder.append(((String) prefixOut[0]).intern()).append(outcome.exception);
        int[] suffix = {-448467864, 1015720091, 289543495, -935349244};
        int suffixLength = 1 - View.combineMeasuredStates(0, 0);
        Object[] suffixOut = new Object[1];
        decode(suffix, suffixLength, suffixOut);
        return withException.append(((String) suffixOut[0]).intern()).toString();
    }

    /**
     * Presence depends only on value, so an error Outcome always reports false.
     */
    private boolean isPresent() {
        if (value != null) {
            int counter = (callState = (callStep + 125) % 128) + 7;
            callStep = counter % 128;
            if (counter % 2 == 0) {
                int trap = 45 / 0;
            }
            return true;
        }
        return false;
    }

    /**
     * Calls consumer2 only for an error Outcome and returns the same instance so calls can be
     * chained; a value Outcome never touches consumer2.
     */
    private static Object ifError(Object[] args) {
        Outcome outcome = (Outcome) args[0];
        Consumer2 consumer2 = (Consumer2) args[1];
        int counter = callStep + 23;
        callState = counter % 128;
        if (counter % 2 != 0) {
            Exception exception = outcome.exception;
            throw null;
        }
        Exception exception = outcome.exception;
        if (exception != null) {
            consumer2.accept(exception);
            callStep = (callState + 81) % 128;
        }
        callStep = (callState + 111) % 128;
        return outcome;
    }

    /**
     * True exactly when an exception is held; for factory-built instances this is the opposite of
     * isPresent.
     */
    public final boolean isError() {
        int counter = (callState + 93) % 128;
        callStep = counter;
        if (exception != null) {
            return true;
        }
        counter += 111;
        callState = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        int counter = (callState + 99) % 128;
        callStep = counter;
        if (this == obj) {
            counter += 57;
            callState = counter % 128;
            return true;
        }
        if (obj != null) {
            counter += 21;
            callState = counter % 128;
            if (counter % 2 != 0) {
                obj.getClass();
                throw null;
            }
            Class type = obj.getClass();
            if (Outcome.class == type) {
                Outcome other = (Outcome) obj;
                if (!Objects.equals(value, other.value)) {
                    callStep = (callState + 115) % 128;
                    return false;
                }
                return Objects.equals(exception, other.exception);
            }
        }
        return false;
    }

    /**
     * Converts to Label, giving the value when present and an empty Label for an error; the
     * exception is dropped.
     */
    public final Label flatMap() {
        int counter = (callStep + 97) % 128;
        callState = counter;
        Object value = this.value;
        if (value != null) {
            counter += 55;
            callStep = counter % 128;
            return Label.of(value);
        }
        return Label.empty();
    }

    @Override
    public final int hashCode() {
        Object value = this.value;
        int exceptionHash = 0;
        int valueHash;
        if (value != null) {
            int counter = callStep + 29;
            callState = counter % 128;
            if (counter % 2 != 0) {
                value.hashCode();
                throw null;
            }
            valueHash = value.hashCode();
        } else {
            valueHash = 0;
        }
        int scaled = valueHash * 31;
        Exception exception = this.exception;
        if (exception != null) {
            callState = (callStep + 47) % 128;
            exceptionHash = exception.hashCode();
            callState = (callStep + 83) % 128;
        }
        int result = scaled + exceptionHash;
        int counter = callStep + 53;
        callState = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * Runs consumer2 only when a value is held, then returns this for chaining.
     */
    public final Outcome ifPresent(Consumer2 consumer2) {
        int counter = (callStep + 123) % 128;
        callState = counter;
        Object value = this.value;
        if (value != null) {
            counter += 59;
            callStep = counter % 128;
            consumer2.accept(value);
        }
        callStep = (callState + 125) % 128;
        return this;
    }

    @Override
    public final Iterator iterator() {
        int counter = callStep + 49;
        callState = counter % 128;
        if (counter % 2 != 0) {
            isPresent();
            throw null;
        }
        if (isPresent()) {
            callState = (callStep + 75) % 128;
            Iterator iterator = Collections.singletonList(value).iterator();
            int next = callState + 43;
            callStep = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return iterator;
        }
        return Collections.emptyIterator();
    }

    /**
     * A held value is mapped through collectionMapper.apply, whose result must be an Outcome. An
     * error returns this unchanged, so the exception carries forward.
     */
    public final Outcome orElse(CollectionMapper collectionMapper) {
        Outcome outcome = this;
        int step = Outcome.callStep;
        callState = (step + 23) % 128;
        Object value = this.value;
        if (value != null) {
            step += 77;
            callState = step % 128;
            int parity = step % 2;
            outcome = (Outcome) collectionMapper.apply(value);
            if (parity != 0) {
                int trap = 15 / 0;
            }
        }
        return outcome;
    }

    /**
     * Returns the held value, or obj when this is an error; obj is returned as given, even if
     * null.
     */
    public final Object orElse(Object obj) {
        Object value = this.value;
        if (value != null) {
            int step = Outcome.callStep;
            int counter = step + 93;
            callState = counter % 128;
            if (counter % 2 != 0) {
                throw null;
            }
            step += 83;
            callState = step % 128;
            if (step % 2 != 0) {
                int trap = 30 / 0;
            }
            return value;
        }
        return obj;
    }

    @Override
    public final String toString() {
        Object[] args = {this};
        int first = Noise.next();
        int second = Noise.next();
        int third = Noise.next();
        return (String) dispatch(-819802629, Noise.next(), second, third, first, 819802629, args);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes the cast unchecked, so the throwable itself reaches the caller
        // unchanged.
        throw (T) thrown;
    }
}
