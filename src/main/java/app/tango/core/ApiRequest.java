/*
 * Holds an immutable request made of a URL, a header map, a MethodType and a Label token, created
 * only through the two static factories and compared by value in equals and hashCode. Static
 * routines beside it rebuild strings: decodeString walks a byte table, and decryptString runs
 * two-char blocks through 16 rounds whose mixing step is a method fetched by id from MethodCache.
 * Two private routines feed a decrypted name into a Boolean lookup, pass the result to
 * Label.protection and store it in another class's static field by reflection. Many methods also
 * step the shared counters stateLow, stateHigh, cipherState and cipherNext, each kept in 0..127 by
 * a % 128 update.
 */
package app.tango.core;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.Map;

public final class ApiRequest {

    /**
     * Byte table read by decodeString; initTables installs it from the static initializer, before
     * any string is rebuilt.
     */
    private static byte[] decodeTable = null;
    private static int decodeTableTag = 0;
    /**
     * cipherState and cipherNext are stepped only inside decryptString, each as (other + constant)
     * % 128.
     */
    private static int cipherState;
    private static int cipherNext;
    /**
     * stateLow and stateHigh are stepped against each other by the factories, equals, hashCode and
     * the reflective routines.
     */
    private static int stateLow;
    private static int stateHigh;
    /**
     * Round keys for decryptString; each add key is XORed with a long constant and cut to its low
     * 16 bits before use.
     */
    private static char secondAddKey;
    private static char secondMixKey;
    private static char firstAddKey;
    private static char firstMixKey;

    /**
     * The four instance fields are the whole identity of a request: equals compares all four and
     * hashCode combines all four.
     */
    final URL url;

    final Map headers;

    /**
     * WITH_TOKEN when built by of, DEFAULT when built by withDefaults.
     */
    public final MethodType method;

    final Label token;

    static {
        // Runs first so that decodeTable is set before the counters and keys below are assigned.
        initTables();
        cipherState = 0;
        cipherNext = 1;
        stateLow = 0;
        stateHigh = 1;
        secondAddKey = '\u9e0c';
        secondMixKey = '\u3a8a';
        firstAddKey = '\ub07c';
        firstMixKey = '\u0fd4';
    }

    /**
     * Private, so every instance comes from of or withDefaults; the arguments are stored as given,
     * and the header map is not copied here.
     */
    private ApiRequest(URL url, Map headers, MethodType method, Label token) {
        this.url = url;
        this.headers = headers;
        this.method = method;
        this.token = token;
    }

    // Rebuilds a string by subtracting successive table bytes from a running value.
    private static String decodeString(short count, int offset, byte start) {
        // The start index is 4 - 3 * start and the start value is 116 - 3 * offset, so the
        // callers' arguments of start 0 and offset 1 give index 4.
        int index = 4 - start * 3;
        byte[] table = decodeTable;
        int value = 116 - offset * 3;
        // The output holds count * 4 + 1 bytes; with count 0, as every call in this class passes,
        // the loop stores the start value once and returns before reading the table.
        int last = count * 4;
        byte[] bytes = new byte[last + 1];
        int pos;
        // With no table, the index moves on by one and the old index is subtracted from the value;
        // the loop below still reads the table, so this only shifts the start.
        if (table == null) {
            int next = index;
            next++;
            value += -index;
            index = next;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            bytes[pos] = (byte) value;
            if (pos == last) {
                // The two-argument String constructor uses 0 as the high byte, so each char is the
                // unsigned value of one byte.
                return new String(bytes, 0);
            }
            pos++;
            byte delta = table[index];
            index++;
            value += -delta;
        }
    }

    public static ApiRequest of(URL url, Map headers, String token) {
        ApiRequest request = new ApiRequest(url, headers, MethodType.WITH_TOKEN, Label.wrap(token));
        // Steps stateLow from stateHigh; the request itself does not depend on it.
        stateLow = (stateHigh + 109) % 128;
        return request;
    }

    // Decrypts the string two chars at a time, each block running 16 rounds through
    // mixing functions that are loaded reflectively and cached.
    private static void decryptString(String encoded, int length, Object[] out) {
        try {
            // A null encoded string leaves chars null, so the next line throws, and the outer
            // catch rethrows that exception.
            char[] chars = encoded != null ? encoded.toCharArray() : null;
            checkUriPermissions cursor = new checkUriPermissions();
            // The first two input chars are not output: they seed the chaining, because each
            // decrypted pair is XORed with the two chars just before it.
            char[] result = new char[chars.length - 2];
            // The cursor field holds the index of the pair being decrypted; it starts at 2 and
            // moves only through the advancer call at the end of each block.
            cursor.isInProtectionProcess = 2;
            char[] block = new char[2];
            int next = cipherNext + 97;
            blocks: while (true) {
                cipherState = next % 128;
                int position = cursor.isInProtectionProcess;
                if (position >= chars.length) {
                    break;
                }
                block[0] = chars[position];
                position++;
                block[1] = chars[position];
                int sum = 58224;
                int round = 0;
                Throwable failure;
                while (true) {
                    if (round < 16) {
                        char right = block[1];
                        char left = block[0];
                        // Addition binds tighter than XOR, so this is (left + sum) XOR ((left <<
                        // 4) + key); the result, left >>> 5 and the mix key go to the cached
                        // method along with the right half.
                        int mixed = left + sum ^ (left << 4) + (char) (int) (firstAddKey ^ 0xd28ad7927f58f4d9L);
                        int shifted = left >>> 5;
                        char mixKey = firstMixKey;
                        Object[] args;
                        Object handler;
                        try {
                            args = new Object[4];
                            args[3] = (int) mixKey;
                            args[2] = shifted;
                            args[1] = mixed;
                            args[0] = (int) right;
                            // The mixing method is looked up by a fixed id; only on a miss is it
                            // loaded with arguments computed from platform calls at run time.
                            handler = MethodCache.get(-1499916662);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                        Class<Integer> intType = int.class;
                        char value;
                        try {
                            if (handler == null) {
                                char kind = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                int nameLength = 33 - ImageFormat.getBitsPerPixel(0);
                                int nameOffset = 1510 - KeyEvent.keyCodeFromString("");
                                byte zero = (byte) 0;
                                byte one = (byte) (zero + 1);
                                handler = MethodCache.load(kind, nameLength, nameOffset, 120876352, false,
                                        decodeString(zero, one, (byte) (one - 1)),
                                        new Class[]{intType, intType, intType, intType});
                            }
                            // The returned Character becomes the new right half, so the second
                            // step of the round already sees the updated value.
                            value = (Character) ((Method) handler).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                        block[1] = value;
                        char current = block[0];
                        // The same mix is applied to the new right half to replace the left half,
                        // which completes one round.
                        int secondMixed = value + sum
                                ^ (value << 4) + (char) (int) (secondAddKey ^ 0xd28ad7927f58f4d9L);
                        int secondShifted = value >>> 5;
                        char secondKey = secondMixKey;
                        char secondValue;
                        try {
                            Object[] secondArgs = new Object[4];
                            secondArgs[3] = (int) secondKey;
                            secondArgs[2] = secondShifted;
                            secondArgs[1] = secondMixed;
                            secondArgs[0] = (int) current;
                            Object secondHandler = MethodCache.get(-1499916662);
                            if (secondHandler == null) {
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                char kind = (char) ((currentThreadTimeMillis < -1L ? -1
                                        : currentThreadTimeMillis == -1L ? 0 : 1) - 1);
                                int nameLength = ImageFormat.getBitsPerPixel(0) + 35;
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                int nameOffset = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 1510;
                                byte zero = (byte) 0;
                                byte one = (byte) (zero + 1);
                                secondHandler = MethodCache.load(kind, nameLength, nameOffset, 120876352, false,
                                        decodeString(zero, one, (byte) (one - 1)),
                                        new Class[]{intType, intType, intType, intType});
                            }
                            secondValue = (Character) ((Method) secondHandler).invoke(null, secondArgs);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                        block[0] = secondValue;
                        // The round sum starts at 58224 and drops by 40503 each round, so rounds 1
                        // and 2 use 58224 and 17721, and it turns negative from round 3 on.
                        sum -= 40503;
                        round++;
                        continue;
                    }
                    int done = cursor.isInProtectionProcess;
                    // After 16 rounds, the block is XORed with the preceding input pair, as in
                    // cipher block chaining, and written two places earlier.
                    result[done - 2] = (char) (block[0] ^ chars[done - 2]);
                    char tail = block[1];
                    result[done - 1] = (char) (chars[done - 1] ^ tail);
                    try {
                        Object[] advanceArgs = new Object[2];
                        advanceArgs[1] = cursor;
                        advanceArgs[0] = cursor;
                        // The advancer receives the cursor in both argument slots; it is looked up
                        // by its own id with the same load-on-miss pattern.
                        Object advancer = MethodCache.get(-596616554);
                        if (advancer == null) {
                            char kind = (char) Color.green(0);
                            int nameLength = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 36;
                            int nameOffset = (ViewConfiguration.getTouchSlop() >> 8) + 3147;
                            byte zero = (byte) 0;
                            byte same = (byte) zero;
                            advancer = MethodCache.load(kind, nameLength, nameOffset, 2111643996, false,
                                    decodeString(zero, same, (byte) same),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) advancer).invoke(null, advanceArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    // The next pass through the loop head sets cipherState to this value modulo
                    // 128.
                    next = cipherNext + 53;
                    continue blocks;
                }
                // Reflective calls wrap thrown exceptions, so the cause is rethrown when present
                // to surface the mixing method's own exception.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Only the first length chars are kept; a length larger than the decrypted text makes
            // the String constructor throw.
            out[0] = new String(result, 0, length);
            cipherNext = (cipherState + 117) % 128;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static ApiRequest withDefaults(URL url, Map headers) {
        // Builds a DEFAULT request with an empty label and steps stateHigh from stateLow.
        ApiRequest request = new ApiRequest(url, headers, MethodType.DEFAULT, Label.empty());
        int next = stateLow + 15;
        stateHigh = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return request;
    }

    static void initTables() {
        decodeTable = new byte[]{};
        decodeTableTag = 173;
    }

    private static void getToken() {
        try {
            // Steps both counters in turn: stateLow becomes (stateHigh + 43) % 128, then stateHigh
            // becomes (stateLow + 25) % 128.
            stateHigh = ((stateLow = (stateHigh + 43) % 128) + 25) % 128;
            Object value;
            try {
                Object[] protectionArgs = new Object[1];
                Object[] flagArgs = {true};
                int length = 6 - TextUtils.lastIndexOf("", '0', 0);
                Object[] decoded = new Object[1];
                // The decrypted text names a static Boolean method that takes a boolean; it is
                // called with true, and its result is passed to Label.protection.
                decryptString("", length, decoded);
                String name = ((String) decoded[0]).intern();
                Class[] flagTypes = {boolean.class};
                Method factory = Boolean.class.getMethod(name, flagTypes);
                factory.setAccessible(true);
                protectionArgs[0] = factory.invoke(null, flagArgs);
                Class[] protectionTypes = {Object.class};
                Method protection = Label.class.getMethod("protection", protectionTypes);
                protection.setAccessible(true);
                value = protection.invoke(null, protectionArgs);
            } catch (Throwable e) {
                // The cause of a reflective wrapper is rethrown in place of the wrapper.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The protection result is stored in a public static field of class advance.
            advance.class.getField("").set(null, value);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static void isInProtectionProcess() {
        try {
            stateLow = (stateHigh + 43) % 128;
            Object value;
            try {
                Object[] protectionArgs = new Object[1];
                Object[] flagArgs = {true};
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // The length depends on the sign of elapsedRealtime: 7 when it is positive, 8 when
                // it is zero.
                int length = 8 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                Object[] decoded = new Object[1];
                decryptString("", length, decoded);
                String name = ((String) decoded[0]).intern();
                Class[] flagTypes = {boolean.class};
                Method factory = Boolean.class.getMethod(name, flagTypes);
                factory.setAccessible(true);
                protectionArgs[0] = factory.invoke(null, flagArgs);
                Class[] protectionTypes = {Object.class};
                Method protection = Label.class.getMethod("protection", protectionTypes);
                protection.setAccessible(true);
                value = protection.invoke(null, protectionArgs);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Same flow as getToken, but the result goes to a static field of class reset.
            reset.class.getField("").set(null, value);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final boolean equals(Object o) {
        boolean same = false;
        if (this == o) {
            int next = stateLow + 63;
            int reduced = next % 128;
            stateHigh = reduced;
            boolean result = next % 2 != 0 ? true : same;
            reduced += 93;
            stateLow = reduced % 128;
            return result;
        }
        if (o != null) {
            int next = stateHigh + 45;
            stateLow = next % 128;
            if (next % 2 != 0) {
                Class type = o.getClass();
                int trap = 44 / 0;
                // Requires the exact runtime class rather than a subclass, so equality stays
                // symmetric.
                if (ApiRequest.class != type) {
                    return false;
                }
            } else {
                Class type = o.getClass();
                if (ApiRequest.class != type) {
                    return false;
                }
            }
            ApiRequest x = (ApiRequest) o;
            if (!url.equals(x.url)) {
                stateLow = (stateHigh + 89) % 128;
                return false;
            }
            if (!headers.equals(x.headers)) {
                return false;
            }
            // The method types are compared by reference, while the other fields use equals.
            if (method != x.method) {
                return false;
            }
            return token.equals(x.token);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int next = stateLow + 115;
        stateHigh = next % 128;
        if (next % 2 == 0) {
            return ((url.hashCode() + 3 << headers.hashCode()) % 68 * method.hashCode() >>> 33) * token.hashCode();
        }
        // Combines the same four fields as equals with multiplier 31, so equal requests hash alike
        // on this path.
        return ((url.hashCode() * 31 + headers.hashCode()) * 31 + method.hashCode()) * 31 + token.hashCode();
    }

    /**
     * The unchecked cast to T lets any Throwable, checked or not, leave a method that declares
     * none; the return type lets callers write throw sneakyThrow(t) so the compiler sees the
     * branch end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
