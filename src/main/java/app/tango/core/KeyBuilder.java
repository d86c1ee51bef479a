/*
 * Builds a key string. buildKey decrypts a short embedded literal with decrypt, appends an
 * encoding of the UTF-8 bytes of result.value produced by ByteEncoder.dispatch, and wraps the
 * combined text in a DateUtil. decrypt makes two passes over the input with one CipherState. Each
 * step is a method looked up in MethodFinder's cache by id; on a miss it is found by a name that
 * decode builds from the static table. The static initializer must run initKeys before decode can
 * read table. The static counters are updated mod 128 but never feed a returned value.
 */
package app.tango.core;

import android.graphics.Color;
import android.telephony.cdma.CdmaCellLocation;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

public final class KeyBuilder {
    /**
     * Set by initKeys; decode reads it and, when it is null, uses a different starting value.
     */
    private static byte[] table;
    private static int tableSeed;
    private static int purge;
    private static int purgeKeys;
    private static int prevState;
    private static int nextState;
    private static long xorSeed;

    static {
        initKeys();
        purge = 0;
        purgeKeys = 1;
        prevState = 0;
        nextState = 1;
        // Fixed 64-bit seed; decrypt XORs it with a second literal to get the mask applied to
        // every decoded value.
        xorSeed = -7902845190561766763L;
    }

    // Builds a lookup string from the static byte table.
    private static String decode(int length, short start, short seed) {
        // Reading begins four entries past start, and position is advanced before each read, so
        // table entries are consumed one per output byte after the first.
        int position = start + 4;
        int value = 67 - seed;
        byte[] table = KeyBuilder.table;
        // Two bytes per requested length plus one. The callers pass length 0, so one byte is
        // written and the loop returns before any table entry is read.
        int size = length * 2 + 1;
        byte[] bytes = new byte[size];
        int index;
        if (table == null) {
            value = position + -value;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            bytes[index] = (byte) value;
            index++;
            position++;
            if (index == size) {
                // The hibyte constructor makes each char (0 << 8) | (byte & 0xff), so every byte
                // maps to one char in the range 0 to 255.
                return new String(bytes, 0);
            }
            value += -table[position];
        }
    }

    // Decrypts the given characters through reflectively resolved cipher steps; the result goes to out[0].
    private static void decrypt(String encoded, int key, Object[] out) {
        // Every failure, checked or not, reaches the outer catch and is rethrown unchecked through
        // sneakyThrow.
        try {
            Object chars;
            if (encoded != null) {
                purge = (purgeKeys + 87) % 128;
                chars = encoded.toCharArray();
            } else {
                // A null input becomes a null char array, and the input.length read just below
                // throws a NullPointerException, which is rethrown as is.
                chars = encoded;
            }
            char[] input = (char[]) chars;
            // One state object carries the key and the running index through both passes, and the
            // reflected methods read and advance it. Both passes therefore depend on the index
            // being reset to 0 between them.
            CipherState state = new CipherState();
            state.key = key;
            int length = input.length;
            long[] decoded = new long[length];
            state.index = 0;
            Throwable error;
            while (true) {
                int index = state.index;
                if (index >= input.length) {
                    char[] output = new char[length];
                    state.index = 0;
                    while (true) {
                        int position = state.index;
                        if (position >= input.length) {
                            out[0] = new String(output);
                            return;
                        }
                        // Second pass: each long keeps only its low 16 bits as a char, and the
                        // advance method moves state.index on.
                        output[position] = (char) (int) decoded[position];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object advance = MethodFinder.cached(760701042);
                            if (advance == null) {
                                char lookupChar = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                int lookupOffset = 38 - KeyEvent.normalizeMetaState(0);
                                // Color.red(0) is 0, so the lookup length here is 1187.
                                int lookupLength = 1187 - Color.red(0);
                                byte zero = (byte) 0;
                                byte minusOne = (byte) (zero - 1);
                                advance = MethodFinder.find(lookupChar, lookupOffset, lookupLength, -1929765960, false,
                                        decode(zero, minusOne, (byte) -minusOne),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) advance).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            // Leaving the inner loop with error set falls through the outer break
                            // to the cause-unwrapping code.
                            break;
                        }
                        purgeKeys = (purge + 11) % 128;
                    }
                    break;
                }
                char current = input[index];
                long longValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = state;
                    args[1] = state;
                    args[0] = (int) current;
                    Object transform = MethodFinder.cached(-2052201452);
                    if (transform == null) {
                        char lookupChar = (char) (48508 - KeyEvent.normalizeMetaState(0));
                        int lookupOffset = 40 - Gravity.getAbsoluteGravity(0, 0);
                        int lookupLength = Color.alpha(0) + 1617;
                        byte zero = (byte) 0;
                        byte minusOne = (byte) (zero - 1);
                        transform = MethodFinder.find(lookupChar, lookupOffset, lookupLength, 604020702, false,
                                decode(zero, minusOne, (byte) (minusOne + 1)),
                                new Class[]{int.class, Object.class, Object.class});
                    }
                    // The transform takes the current char as an int plus the shared state and
                    // returns a boxed Long. A different return type fails the cast and ends up as
                    // a ClassCastException through the error path.
                    longValue = (Long) ((Method) transform).invoke(null, args);
                } catch (Throwable t) {
                    error = t;
                    break;
                }
                // The mask is a constant, so each decoded value is the transform result XOR one
                // fixed 64-bit value.
                decoded[index] = longValue ^ (xorSeed ^ 0x6c75abd138a03424L);
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object advance = MethodFinder.cached(760701042);
                    if (advance == null) {
                        char lookupChar = (char) Color.blue(0);
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        int lookupOffset = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                                + 38;
                        int lookupLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1187;
                        byte zero = (byte) 0;
                        byte minusOne = (byte) (zero - 1);
                        advance = MethodFinder.find(lookupChar, lookupOffset, lookupLength, -1929765960, false,
                                decode(zero, minusOne, (byte) -minusOne),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) advance).invoke(null, args);
                    // A successful advance continues with the next char. Only a thrown exception
                    // reaches the break.
                    continue;
                } catch (Throwable t) {
                    error = t;
                }
                break;
            }
            // Method.invoke wraps failures in InvocationTargetException, so the cause is rethrown
            // when present and the wrapper only when it has none.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public static DateUtil buildKey(NamedValue result) {
        StringBuilder builder = new StringBuilder();
        // Color.blue(0) is 0, so the key is 15823.
        int key = 15823 - Color.blue(0);
        Object[] decrypted = new Object[1];
        decrypt("\u5680\u6b50", key, decrypted);
        // The decrypted text is interned and becomes the prefix of the key.
        StringBuilder prefixed = builder.append(((String) decrypted[0]).intern());
        // A null result.value throws a NullPointerException here, before any counter is advanced.
        Object[] args = {result.value.getBytes(StandardCharsets.UTF_8)};
        int seed = SeedCounter.next();
        int seed1 = SeedCounter.next();
        int seed2 = SeedCounter.next();
        // Four SeedCounter values are taken in order (seed, seed1, seed2, then the inline one) and
        // passed as mixing inputs. The fixed pair 1300733736 and -1300733736 sums to 0. The
        // dispatched call must return a String or the cast fails.
        String combined = prefixed.append((String) Base64Codec.dispatch(seed, seed1, 1300733736, SeedCounter.next(), args, seed2, -1300733736)).toString();
        DateUtil dateUtil = new DateUtil(combined);
        nextState = (prevState + 87) % 128;
        return dateUtil;
    }

    /**
     * Must run before decode. The static initializer calls it first for that reason.
     */
    static void initKeys() {
        table = new byte[]{35, 50, -116, -55};
        tableSeed = 79;
    }

    /**
     * The cast to T is erased at runtime, so the original throwable propagates unwrapped and
     * undeclared. The RuntimeException return type lets callers write throw sneakyThrow(t) so the
     * compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
