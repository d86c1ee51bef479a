/*
 * Holds one optional value in a final field, in the manner of java.util.Optional: of and wrap
 * build a present label, and empty returns the shared EMPTY instance. The query, fallback and
 * transform methods read that field but never change it. Filtering, mapping and the emptiness test
 * are private and are reached through dispatch, which takes the label and its function in an
 * argument array. toString builds its text from pieces produced by decode, which transforms chars
 * through methods that MethodCache supplies and that are invoked reflectively. Most methods also
 * step the static counters state and seed modulo 128 as they run.
 */
package app.tango.core;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Optional-style holder of a single, possibly absent value.
 */
public final class Label<T> implements Iterable {
    private static int cipherKey;
    /**
     * Byte table read by decodeTableString; initTable sets it to an empty array before any other
     * static field is assigned.
     */
    private static byte[] FORMATTER = null;
    private static int tableOffset = 0;
    private static int decodeSeed;
    private static int decodeState;
    private static int initSeed;
    private static int initState;
    /**
     * Counters shared by the instance and static methods. Each update adds a constant and takes %
     * 128, and the parity of the sum picks between two branches.
     */
    private static int state;
    private static int seed;
    private static final Label EMPTY;
    /**
     * A single preallocated exception. Every get() on an empty label throws this same instance, so
     * its stack trace points at class initialization, not at the failing call.
     */
    private static final NoSuchElementException NO_VALUE;
    /**
     * Null means absent. The field is final, so a label never switches between present and empty.
     */
    private final Object value;

    static {
        // Runs first because decodeTableString reads FORMATTER.
        initTable();
        decodeSeed = 0;
        decodeState = 1;
        initSeed = 0;
        initState = 1;
        state = 0;
        seed = 1;
        initKey();
        EMPTY = new Label(null);
        NO_VALUE = new NoSuchElementException();
        initState = (initSeed + 49) % 128;
    }

    private Label(Object value) {
        this.value = value;
    }

    // Builds a string by accumulating offsets from the byte table.
    private static String decodeTableString(byte start, int length, int base) {
        // The output has length * 4 + 1 bytes: the loop writes the running value first and returns
        // once pos reaches last. With length 0 it writes one byte and never reads the table, so an
        // empty FORMATTER does not throw for calls that pass zero.
        int index = start * 2 + 4;
        int current = 72 - base * 4;
        int last = length * 4;
        byte[] table = FORMATTER;
        byte[] bytes = new byte[last + 1];
        int pos;
        if (table == null) {
            current += last;
            index++;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            bytes[pos] = (byte) current;
            int next = pos + 1;
            if (pos == last) {
                // A hibyte of 0 makes each char equal to the unsigned value of its byte.
                return new String(bytes, 0);
            }
            current += table[index];
            index++;
            pos = next;
        }
    }

    /**
     * A null object gives the shared EMPTY; any other object is wrapped.
     */
    public static Label of(Object object) {
        state = (seed + 51) % 128;
        if (object != null) {
            Label label = wrap(object);
            int i = seed + 33;
            state = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            return label;
        }
        return empty();
    }

    /**
     * args is {label, predicate}. When the value passes, the label itself is returned, so no new
     * instance is allocated. Otherwise EMPTY is returned, and when the label is already empty the
     * predicate is never called.
     */
    private static Object filter(Object[] args) {
        Label label = (Label) args[0];
        Predicate predicate = (Predicate) args[1];
        seed = (state + 51) % 128;
        Object value = label.value;
        if (value != null && predicate.test(value)) {
            int i = seed + 63;
            state = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            return label;
        }
        return empty();
    }

    /**
     * args is {label, transform}. A present value is replaced by wrap(transform.apply(value)); an
     * absent one returns the same empty label without calling transform.
     */
    private static Object map(Object[] args) {
        Label label = (Label) args[0];
        CollectionMapper transform = (CollectionMapper) args[1];
        int i = state + 35;
        int i1 = i % 128;
        seed = i1;
        if (i % 2 == 0) {
            Object value = label.value;
            throw null;
        }
        Object value = label.value;
        if (value != null) {
            return wrap(transform.apply(value));
        }
        i1 += 115;
        state = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return label;
    }

    // Shifts each char by the offset, passes it through a reflectively resolved cipher,
    // then optionally rotates and reverses the result.
    private static void decode(int shift, boolean reverse, String text, int length, int offset, Object[] out) {
        try {
            int i2 = decodeSeed + 23;
            decodeState = i2 % 128;
            if (i2 % 2 == 0) {
                throw null;
            }
            char[] source = (char[]) (text != null ? text.toCharArray() : text);
            CipherState cipher = new CipherState();
            char[] result = new char[length];
            // The loop never increments cipher.index itself. The index moves only through the
            // reflective call on the cipher object below, so that call must advance it or the loop
            // does not end.
            cipher.index = 0;
            Throwable error;
            outer:
            while (true) {
                int index = cipher.index;
                if (index >= length) {
                    // A positive shift rotates the result left: with length 5 and shift 2, abcde
                    // becomes cdeab, because copy[2..5] moves to the front and copy[0..2] to the
                    // tail.
                    if (shift > 0) {
                        decodeState = (decodeSeed + 29) % 128;
                        cipher.shift = shift;
                        char[] copy = new char[length];
                        System.arraycopy(result, 0, copy, 0, length);
                        int shift1 = cipher.shift;
                        System.arraycopy(copy, 0, result, length - shift1, shift1);
                        int shift2 = cipher.shift;
                        System.arraycopy(copy, shift2, result, 0, length - shift2);
                    }
                    if (reverse) {
                        char[] reversed = new char[length];
                        cipher.index = 0;
                        while (true) {
                            int position = cipher.index;
                            if (position >= length) {
                                result = reversed;
                                break;
                            }
                            decodeSeed = (decodeState + 109) % 128;
                            // Fills reversed from the end of result, so position 0 takes the last
                            // char.
                            reversed[position] = result[length - position - 1];
                            try {
                                Object[] callArgs = new Object[2];
                                callArgs[1] = cipher;
                                callArgs[0] = cipher;
                                Object method = MethodCache.get(1689691348);
                                if (method == null) {
                                    char keyChar = (char) (View.resolveSizeAndState(0, 0, 0) + 35118);
                                    int i3 = (byte) KeyEvent.getModifierMetaStateMask() + 43;
                                    int i4 = 3375 - ExpandableListView.getPackedPositionGroup(0L);
                                    byte start = (byte) 0;
                                    byte count = (byte) start;
                                    method = MethodCache.resolve(keyChar, i3, i4, -988029154, false,
                                            decodeTableString(start, count, (byte) count),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, callArgs);
                            } catch (Throwable t) {
                                error = t;
                                break outer;
                            }
                        }
                    }
                    out[0] = new String(result);
                    int i3 = decodeSeed + 113;
                    decodeState = i3 % 128;
                    if (i3 % 2 == 0) {
                        int i4 = 17 / 0;
                    }
                    return;
                }
                // The source char is stored in cipher.current before the offset is added. The sum
                // is cast to char, so it wraps modulo 65536.
                char shifted = result[index] = (char) (offset + (cipher.current = source[index]));
                int key = cipherKey;
                char decoded;
                try {
                    Object[] callArgs = new Object[2];
                    callArgs[1] = key;
                    callArgs[0] = (int) shifted;
                    Object method = MethodCache.get(1743689486);
                    if (method == null) {
                        char keyChar = (char) TextUtils.getCapsMode("", 0, 0);
                        int i3 = 37 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        int i4 = 384 - View.combineMeasuredStates(0, 0);
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = MethodCache.resolve(keyChar, i3, i4, -968627004, false, "", types);
                    }
                    // The Method is invoked as a static call with the shifted char and cipherKey
                    // boxed as Integers, and its return value is unboxed as a Character.
                    decoded = (Character) ((Method) method).invoke(null, callArgs);
                } catch (Throwable t) {
                    error = t;
                    break;
                }
                result[index] = decoded;
                try {
                    Object[] callArgs = new Object[2];
                    callArgs[1] = cipher;
                    callArgs[0] = cipher;
                    Object method = MethodCache.get(1689691348);
                    if (method == null) {
                        char keyChar = (char) (35118 - (ViewConfiguration.getTapTimeout() >> 16));
                        int i3 = TextUtils.indexOf("", "", 0, 0) + 42;
                        int i4 = 3375 - Color.blue(0);
                        byte start = (byte) 0;
                        byte count = (byte) start;
                        method = MethodCache.resolve(keyChar, i3, i4, -988029154, false,
                                decodeTableString(start, count, (byte) count),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, callArgs);
                    continue;
                } catch (Throwable t) {
                    error = t;
                }
                break;
            }
            // Reflection wraps an error raised inside the invoked method in an
            // InvocationTargetException, so its cause is rethrown when there is one.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // sneakyThrow lets checked throwables escape even though decode declares none.
            throw sneakyThrow(thrown);
        }
    }

    static void initKey() {
        cipherKey = 1330830202;
    }

    // Opaque arithmetic on the arguments selects which operation runs.
    public static Object dispatch(int i, int i1, int i2, int i3, int i4, Object[] args, int i5) {
        int i6 = ~i;
        int i7 = ~i1;
        int i8 = ~(~i5 | i6) | ~(i7 | i5) | ~(i | i5);
        int i9 = i6 | i5;
        int i10 = i7 | i9;
        int i11 = i + i5 + i2 + -1542968645 * i4 + 1789173782 * i3;
        int i12 = i11 * i11;
        int i13 = i * -930071408 + 1959937684 + i5 * -930070194 + i8 * 607 + i9 * -1214 + i10 * 607 + i2 * -930070801
                + i4 * 1059663509 + i3 * -1428764534 + i12 * 484573184;
        int i14 = 1553370224 * i + 752877568 + -368479342 * i5 + i8 * 1186558865 + 1921849566 * i9 + 1186558865 * i10
                + -1555038208 * i2 + 1802502144 * i4 + 148897792 * i3 + 289275904 * i12 + i13 * i13 * 411172864;
        if (i14 != 1) {
            if (i14 != 2) {
                return checkEmpty(args);
            }
            return filter(args);
        }
        return map(args);
    }

    public static <T> Label wrap(T object) {
        // Unlike of, this passes object through Guard.requireNonNull and never returns EMPTY.
        Label label = new Label(Guard.requireNonNull(object));
        seed = (state + 107) % 128;
        return label;
    }

    static void initTable() {
        FORMATTER = new byte[]{};
        tableOffset = 90;
    }

    /**
     * Returns Boolean.TRUE when the label in args[0] holds no value and Boolean.FALSE otherwise.
     */
    private static Object checkEmpty(Object[] args) {
        Label label = (Label) args[0];
        int i = seed;
        state = (i + 109) % 128;
        if (label.value == null) {
            i += 43;
            state = i % 128;
            if (i % 2 != 0) {
                int i1 = 83 / 0;
                return Boolean.TRUE;
            }
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    /**
     * Every absent label returned here is the same object, so empty labels are identical as well
     * as equal.
     */
    public static Label empty() {
        int i = state + 15;
        seed = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return EMPTY;
    }

    /**
     * When absent this throws the shared NO_VALUE instead of returning null; getOrNull and orElse
     * read without throwing.
     */
    public final Object get() {
        int i = (seed + 85) % 128;
        state = i;
        Object value = this.value;
        if (value == null) {
            throw NO_VALUE;
        }
        i += 25;
        seed = i % 128;
        return value;
    }

    /**
     * Requires the exact Label class and then compares values with Objects.equals, so two empty
     * labels are equal and a label never equals a bare value.
     */
    @Override
    public final boolean equals(Object obj) {
        int i = seed;
        state = (i + 63) % 128;
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            i += 91;
            state = i % 128;
            Class type = obj.getClass();
            if (Label.class == type) {
                Label other = (Label) obj;
                return Objects.equals(value, other.value);
            }
        }
        return false;
    }

    /**
     * Calls consumer only when a value is present and returns this either way, so calls can be
     * chained.
     */
    public final Label ifPresent(Consumer2 consumer) {
        state = (seed + 67) % 128;
        Object value = this.value;
        if (value != null) {
            consumer.accept(value);
        }
        int i = seed + 103;
        state = i % 128;
        if (i % 2 != 0) {
            int i1 = 76 / 0;
        }
        return this;
    }

    /**
     * transform must itself return a Label, and its result is returned as is rather than wrapped.
     * An empty label is returned unchanged without calling transform.
     */
    public final Label flatMap(CollectionMapper transform) {
        Label label = this;
        int i = state + 79;
        seed = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        Object value = this.value;
        if (value != null) {
            label = (Label) transform.apply(value);
            state = (seed + 19) % 128;
        }
        return label;
    }

    /**
     * Consistent with equals: a present label hashes like its value, and an empty one hashes to 0.
     */
    @Override
    public final int hashCode() {
        Object value = this.value;
        if (value != null) {
            int i = state + 23;
            seed = i % 128;
            if (i % 2 == 0) {
                value.hashCode();
                throw null;
            }
            return value.hashCode();
        }
        int i = state + 101;
        seed = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return 0;
    }

    /**
     * provider is called only when this label is empty, and its result is cast to Label.
     */
    public final Label or(Provider provider) {
        state = (seed + 109) % 128;
        if (isPresent()) {
            return this;
        }
        Label label = (Label) provider.get();
        state = (seed + 5) % 128;
        return label;
    }

    /**
     * Yields the value once when present and nothing when empty, so a for-each body runs zero or
     * one times.
     */
    @Override
    public final Iterator iterator() {
        state = (seed + 5) % 128;
        if (isPresent()) {
            state = (seed + 71) % 128;
            Iterator iterator = Collections.singletonList(value).iterator();
            state = (seed + 27) % 128;
            return iterator;
        }
        return Collections.emptyIterator();
    }

    /**
     * Returns the raw field, which is null for an empty label.
     */
    public final Object getOrNull() {
        int i = seed;
        Object value = this.value;
        int i1 = i + 99;
        state = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 96 / 0;
        }
        return value;
    }

    /**
     * Unlike orElse, the fallback is computed only when the value is absent.
     */
    public final Object orElseGet(Provider provider) {
        state = (seed + 105) % 128;
        Object value = this.value;
        if (value != null) {
            return value;
        }
        Object fallback = provider.get();
        int i = state + 63;
        seed = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return fallback;
    }

    /**
     * other is returned as given when the label is empty, so it may be null.
     */
    public final Object orElse(Object other) {
        int i = (seed + 107) % 128;
        state = i;
        Object value = this.value;
        if (value != null) {
            i += 107;
            seed = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            return value;
        }
        return other;
    }

    /**
     * A present label gives a decoded prefix, then the value's own string form, then a decoded
     * suffix; an empty label gives a single decoded text. The arguments to decode come from
     * platform calls with fixed inputs, and each decoded piece is interned.
     */
    @Override
    public final String toString() {
        state = (seed + 45) % 128;
        if (isPresent()) {
            StringBuilder builder = new StringBuilder();
            int i = (android.os.Process.myTid() >> 22) + 3;
            int i1 = TextUtils.getOffsetBefore("", 0) + 5;
            int i2 = 225 - Color.red(0);
            Object[] out = new Object[1];
            decode(i, false, "", i1, i2, out);
            StringBuilder prefixed = builder.append(((String) out[0]).intern()).append(value);
            float maxVolume = AudioTrack.getMaxVolume();
            int i3 = maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1;
            float minVolume = AudioTrack.getMinVolume();
            int i4 = 1 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
            int i5 = 244 - TextUtils.indexOf("", '0');
            Object[] suffixOut = new Object[1];
            decode(i3, true, "", i4, i5, suffixOut);
            return prefixed.append(((String) suffixOut[0]).intern()).toString();
        }
        int i = Color.argb(0, 0, 0, 0) + 2;
        int i1 = TextUtils.lastIndexOf("", '0', 0) + 5;
        float minVolume = AudioTrack.getMinVolume();
        int i2 = 220 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
        Object[] out = new Object[1];
        decode(i, false, "", i1, i2, out);
        String text = ((String) out[0]).intern();
        seed = (state + 51) % 128;
        return text;
    }

    public final boolean isPresent() {
        int i = seed;
        int i1 = i + 113;
        state = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        if (value != null) {
            return true;
        }
        i += 93;
        state = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return false;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and the throwable leaves as it is. The
        // RuntimeException return type lets callers write throw sneakyThrow(t), so control flow
        // visibly ends there.
        throw (T) thrown;
    }
}
