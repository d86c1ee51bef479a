/*
 * Builds a value through Maybe.protection and stores it by reflection in the public static field
 * "a" of another class: ProtectionHolder for installProtection, IPCProtection for protection. Both
 * entry points decode a method name from the chars table with decodeChars. They look that name up
 * on Boolean with a single boolean parameter, invoke it statically with TRUE, and pass the result
 * to Maybe.protection. decodeChars turns each stored char into output through methods fetched from
 * MethodCache by numeric id, and calls MethodCache.resolve whenever get returns null. Reflection
 * failures are unwrapped to their cause and rethrown unchecked via sneakyThrow.
 */
package app.tango.core;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

public final class ProtectionGuard {
    public final String name;
    private static long seed;
    private static int cursorB;
    private static char[] chars;
    private static int cursorD;
    private static byte[] table;
    private static int cursorA;
    private static int offset;
    private static int cursorC;

    static {
        // Runs first so that table and offset are set before the cursors and chars, and before any
        // decode can read them.
        initStatics();
        cursorB = 0;
        cursorA = 1;
        cursorC = 0;
        cursorD = 1;
        // decodeChars reads these at chars[start + index]. Both callers ask for 7 chars from start
        // 0, which covers exactly this array.
        chars = new char[]{'\u860f', '\ud482', '\u2321', '\u71c2', '\ucc74', '\u1b34', '\u6983'};
        seed = 8931746782834027929L;
    }

    public ProtectionGuard(
            String name
    ) {
        this.name = name;
    }

    private static void installProtection() {
        try {
            cursorC = (ProtectionGuard.cursorD + 25) % 128;
            Object protection;
            try {
                Object[] protectionArgs = new Object[1];
                Object[] valueArgs = {Boolean.TRUE};
                // The cache size shifted right by 24 contributes 0 while it stays below 2^24. The
                // key then matches the 47482 used in protection.
                char key = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 47482);
                // lastIndexOf on an empty string finds nothing and returns -1, so start is 0.
                int start = TextUtils.lastIndexOf("", '0', 0) + 1;
                // getDefaultSize(0, 0) returns the size 0 for an unspecified spec, so length is 7.
                int length = 7 - View.getDefaultSize(0, 0);
                Object[] nameOut = new Object[1];
                decodeChars(key, start, length, nameOut);
                // Interning makes the decoded name share the canonical String instance.
                String methodName = ((String) nameOut[0]).intern();
                Class[] types = {boolean.class};
                // getMethod finds only public methods, and invoke(null, ...) below works only if
                // the method is static.
                Method method = Boolean.class.getMethod(methodName, types);
                method.setAccessible(true);
                protectionArgs[0] = method.invoke(null, valueArgs);
                Class[] argTypes = {Object.class};
                Method protectionMethod = Label.class.getMethod("wrap", argTypes);
                protectionMethod.setAccessible(true);
                protection = protectionMethod.invoke(null, protectionArgs);
            } catch (Throwable e) {
                // Reflection wraps exceptions from the invoked method in
                // InvocationTargetException; rethrowing the cause surfaces the original exception.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The field is static, so the target object passed to set is null. A missing or
            // non-assignable field throws here.
            ProtectionHolder.class.getField("a").set(null, protection);
            int next = cursorC + 3;
            ProtectionGuard.cursorD = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
        } catch (Throwable failure) {
            // Propagates checked reflection exceptions without declaring them.
            throw sneakyThrow(failure);
        }
    }

    /**
     * Builds a string of length*4+1 chars starting from the value 115 - 3*base, adding table
     * deltas read from position start*3+4. The deprecated String(byte[], int) constructor with
     * high byte 0 maps each byte to a char from 0 to 255. Every caller passes length 0, so last is
     * 0: the loop writes out[0] and returns a single char without ever reading the table.
     */
    private static String decodeBytes(byte start, byte base, short length) {
        byte[] table = ProtectionGuard.table;
        int value = 115 - base * 3;
        int last = length * 4;
        int position = start * 3 + 4;
        byte[] out = new byte[last + 1];
        int index = -1;
        if (table == null) {
            int next = position;
            next++;
            value = position + value;
            position = next;
        }
        while (true) {
            index++;
            out[index] = (byte) value;
            if (index == last) {
                return new String(out, 0);
            }
            byte delta = table[position];
            position++;
            value += delta;
        }
    }

    /**
     * Works in two passes. The first pass maps each chars[start+index] through method 1395325606
     * to a long, then through method 1041909037 together with the index, seed and key, and stores
     * the result in values. The second pass narrows each value to a char and writes the string
     * into out[0]. Inside this method cursor.index changes only through the resets and the method
     * -1676014794, invoked with the cursor as both arguments, so each loop ends only if that
     * method advances the index.
     */
    private static void decodeChars(
            char key,
            int start,
            int length,
            Object[] out
    ) {
        try {
            CharCursor cursor = new CharCursor();
            // Holds the intermediate longs. A length of 0 produces an empty string.
            long[] values = new long[length];
            cursor.index = 0;
            Throwable error;
            while (true) {
                int index = cursor.index;
                // The first pass ends once every position up to length has a value.
                if (index >= length) {
                    char[] decoded = new char[length];
                    // Resets the shared cursor before the second pass reuses it.
                    cursor.index = 0;
                    cursorA = (cursorB + 103) % 128;
                    while (true) {
                        int position = cursor.index;
                        if (position >= length) {
                            out[0] = new String(decoded);
                            return;
                        }
                        int step = cursorB + 39;
                        cursorA = step % 128;
                        if (step % 2 == 0) {
                            decoded[position] = (char) (int) values[position];
                            try {
                                Object[] advanceArgs = new Object[2];
                                advanceArgs[1] = cursor;
                                advanceArgs[0] = cursor;
                                Object method = MethodCache.get(-1676014794);
                                if (method == null) {
                                    char id = (char) TextUtils.getOffsetBefore("", 0);
                                    int offsetA = (byte) KeyEvent.getModifierMetaStateMask() + 33;
                                    int offsetB = View.MeasureSpec.getMode(0) + 931;
                                    byte zero = (byte) 0;
                                    byte one = (byte) (zero + 1);
                                    method = MethodCache.resolve(id, offsetA, offsetB, 1035432188, false,
                                            decodeBytes(zero, one, (byte) (one - 1)),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, advanceArgs);
                            } catch (Throwable e1) {
                                error = e1;
                                break;
                            }
                            throw null;
                        }
                        // The cast keeps only the low 16 bits of the decoded long.
                        decoded[position] = (char) (int) values[position];
                        try {
                            Object[] advanceArgs = new Object[2];
                            advanceArgs[1] = cursor;
                            advanceArgs[0] = cursor;
                            // The cached advance method is reused; when get returns null it is
                            // resolved with the same id 1035432188 and parameter types as in the
                            // other branches.
                            Object method = MethodCache.get(-1676014794);
                            if (method == null) {
                                char id = (char) (-1 - TextUtils.lastIndexOf("", '0', 0));
                                int offsetA = 32 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                int offsetB = 932 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                                byte zero = (byte) 0;
                                byte one = (byte) (zero + 1);
                                method = MethodCache.resolve(id, offsetA, offsetB, 1035432188, false,
                                        decodeBytes(zero, one, (byte) (one - 1)),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, advanceArgs);
                        } catch (Throwable e1) {
                            error = e1;
                            break;
                        }
                    }
                    // Reached only after the inner loop broke on a failed call, so error is always
                    // set when the code reaches getCause below.
                    break;
                }
                cursorB = (cursorA + 43) % 128;
                // start + length must not exceed chars.length, or this read throws
                // ArrayIndexOutOfBoundsException.
                char encoded = ProtectionGuard.chars[start + index];
                Object[] charArgs;
                Object method;
                try {
                    charArgs = new Object[]{(int) encoded};
                    method = MethodCache.get(1395325606);
                } catch (Throwable e1) {
                    error = e1;
                    break;
                }
                Class<Integer> intType = int.class;
                Long mixed;
                try {
                    if (method == null) {
                        char id = (char) (35118 - Color.blue(0));
                        int offsetA = 42 - TextUtils.getOffsetAfter("", 0);
                        int offsetB = Color.argb(0, 0, 0, 0) + 3375;
                        byte zero = (byte) 0;
                        byte same = (byte) zero;
                        method = MethodCache.resolve(id, offsetA, offsetB, -226000532, false,
                                decodeBytes(zero, same, (byte) same), new Class[]{intType});
                    }
                    mixed = (Long) ((Method) method).invoke(null, charArgs);
                    mixed.longValue();
                } catch (Throwable e1) {
                    error = e1;
                    break;
                }
                // The index is widened to long to match the long parameter types of the decode
                // method.
                long position = index;
                long seedValue = ProtectionGuard.seed;
                long decodedValue;
                try {
                    Object[] decodeArgs = new Object[4];
                    // The argument order must match the types array: mixed, position and seed as
                    // long, then key as int.
                    decodeArgs[3] = (int) key;
                    decodeArgs[2] = seedValue;
                    decodeArgs[1] = position;
                    decodeArgs[0] = mixed;
                    Object decodeMethod = MethodCache.get(1041909037);
                    if (decodeMethod == null) {
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        char id = (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 59658);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        int offsetA = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 42;
                        int offsetB = TextUtils.indexOf("", '0') + 2585;
                        Class[] types = new Class[4];
                        Class<Long> longType = long.class;
                        types[0] = longType;
                        types[1] = longType;
                        types[2] = longType;
                        types[3] = intType;
                        decodeMethod = MethodCache.resolve(id, offsetA, offsetB, -1615380761, false, "r", types);
                    }
                    decodedValue = (Long) ((Method) decodeMethod).invoke(null, decodeArgs);
                } catch (Throwable e1) {
                    error = e1;
                    break;
                }
                // Stored only after the decode call succeeded; any failure leaves through break
                // with error set.
                values[index] = decodedValue;
                try {
                    Object[] advanceArgs = new Object[2];
                    advanceArgs[1] = cursor;
                    advanceArgs[0] = cursor;
                    Object advanceMethod = MethodCache.get(-1676014794);
                    if (advanceMethod == null) {
                        char id = (char) View.resolveSize(0, 0);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int offsetA = 32 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                        int offsetB = 931 - (ViewConfiguration.getEdgeSlop() >> 16);
                        byte zero = (byte) 0;
                        byte one = (byte) (zero + 1);
                        advanceMethod = MethodCache.resolve(id, offsetA, offsetB, 1035432188, false,
                                decodeBytes(zero, one, (byte) (one - 1)),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) advanceMethod).invoke(null, advanceArgs);
                    // The loop continues only after the advance succeeds; a failure falls to the
                    // break below.
                    continue;
                } catch (Throwable e1) {
                    error = e1;
                }
                break;
            }
            // Unwraps the InvocationTargetException cause so the original failure reaches the
            // caller.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable failure) {
            throw sneakyThrow(failure);
        }
    }

    static void initStatics(
    ) {
        // Read only by decodeBytes, and only when it is asked for more than one char.
        table = new byte[]{
                72,
                -59,
                -84,
                -100,
        };
        offset = 70;
    }

    public static void protection(
            long value,
            long otherValue
    ) {
        try {
            // First sets cursorD to (cursorC + 1) % 128, then sets cursorC to (cursorD + 93) %
            // 128.
            cursorC = ((cursorD = (cursorC + 1) % 128) + 93) % 128;
            Object protection;
            try {
                Object[] protectionArgs = new Object[1];
                Object[] valueArgs = {Boolean.TRUE};
                // The fling velocity shifted right by 16 adds nothing while it stays below 65536,
                // which leaves the key at 47482.
                char key = (char) (47482 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                // The timeout shifted right by 16 is 0 while the timeout stays below 65536, so
                // decoding starts at chars[0].
                int start = ViewConfiguration.getDoubleTapTimeout() >> 16;
                // The trimmed length of an empty string is 0, which gives a length of 7.
                int length = 7 - TextUtils.getTrimmedLength("");
                Object[] nameOut = new Object[1];
                decodeChars(key, start, length, nameOut);
                String methodName = ((String) nameOut[0]).intern();
                Class[] types = {boolean.class};
                Method method = Boolean.class.getMethod(methodName, types);
                method.setAccessible(true);
                protectionArgs[0] = method.invoke(null, valueArgs);
                Class[] argTypes = {Object.class};
                Method protectionMethod = Label.class.getMethod("wrap", argTypes);
                protectionMethod.setAccessible(true);
                protection = protectionMethod.invoke(null, protectionArgs);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Same static-field store as installProtection, but into IPCProtection.
            IPCProtection.class.getField("a").set(null, protection);
        } catch (Throwable failure) {
            throw sneakyThrow(failure);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked, so the throwable is thrown as-is. The
        // RuntimeException return type lets callers write throw sneakyThrow(...), which tells the
        // compiler the path ends.
        throw (T) thrown;
    }
}
