/*
 * getToken builds a method name with decodeString, calls that static Boolean method with true,
 * passes the result to ProtectionGate.protection and stores what it returns in a static field of
 * IPCProtection. decodeString first runs the source through createAttributionContext.transform
 * with a key derived from keySeed. It then rewrites each char from index 4 onward using a helper
 * resolved through MethodCache and its four leading chars. The cycle and branch counters are
 * shared static state kept modulo 128, and failures are unwrapped and rethrown unchecked through
 * protection.
 */
package app.tango.core;

import android.graphics.PointF;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

public final class onOptionsItemSelected extends LabeledSource {
    private static byte[] byteTable = null;
    private static int seedValue = 0;
    private static int cycleIndex;
    private static int cycleOffset;
    private static int branchIndex;
    private static int branchOffset;
    /**
     * XORed with a fixed constant to key the transform, and also passed unmasked to the per-char
     * helper.
     */
    private static long keySeed;

    static {
        initTables();
        cycleIndex = 0;
        cycleOffset = 1;
        branchIndex = 0;
        branchOffset = 1;
        keySeed = -2124737766945285900L;
    }

    public onOptionsItemSelected(String name) {
        super(name);
    }

    static void initTables() {
        byteTable = new byte[]{};
        seedValue = 142;
    }

    // Builds a string from the byte table by running subtraction.
    private static String decodeBytes(short start, short offset, byte count) {
        byte[] table = byteTable;
        // index = 4 - 4 * offset, length = 4 * count + 1 and value = 2 * start + 100; count 0
        // gives a single byte.
        int index = 4 - offset * 4;
        int length = count * 4 + 1;
        int value = start * 2 + 100;
        byte[] out = new byte[length];
        done: {
            int delta;
            int position;
            // With a null table the step is length each time, so every byte is the previous one
            // minus length.
            if (table == null) {
                delta = length;
                position = 0;
            } else {
                int first = 0;
                position = first + 1;
                out[first] = (byte) value;
                // A one-byte result leaves the block before any table read.
                if (position == length) {
                    break done;
                }
                // Each later byte is the previous value minus this table byte, and the index moves
                // forward one per byte.
                delta = table[index];
            }
            while (true) {
                value += -delta;
                index++;
                int current = position;
                position = current + 1;
                out[current] = (byte) value;
                if (position == length) {
                    break;
                }
                delta = table[index];
            }
        }
        return new String(out, 0);
    }

    // Decodes an obfuscated string and stores it, without its four leading characters, in out[0].
    private static void decodeString(String source, int key, Object[] out) {
        try {
            int state = cycleOffset;
            cycleIndex = (state + 73) % 128;
            Object chars;
            // A null source stays null and is handed to transform as is.
            if (source != null) {
                state += 107;
                cycleIndex = state % 128;
                chars = source.toCharArray();
            } else {
                chars = source;
            }
            char[] input = (char[]) chars;
            createAttributionContext context = new createAttributionContext();
            char[] result = createAttributionContext.transform(keySeed ^ 0x73a90f5a991a1d9fL, input, key);
            // The cursor starts at 4 because the first four chars act as a key: position 6 is
            // XORed with result[2] and passes 2 as its offset.
            context.Protection = 4;
            while (true) {
                int position = context.Protection;
                if (position >= result.length) {
                    break;
                }
                cycleIndex = (cycleOffset + 95) % 128;
                int previous = context.isInProtectionProcess = position - 4;
                long mixed = result[position] ^ result[position % 4];
                long previousIndex = previous;
                long seed = keySeed;
                Throwable failure;
                step: {
                    char charValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = seed;
                        args[1] = previousIndex;
                        args[0] = mixed;
                        Object method = MethodCache.get(495649063);
                        if (method == null) {
                            char typeChar = (char) (android.os.Process.myTid() >> 22);
                            float length = PointF.length(0.0F, 0.0F);
                            int nameLength = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 28;
                            int nameOffset = 30 - View.resolveSize(0, 0);
                            Class[] types = new Class[3];
                            Class<Long> longType = long.class;
                            types[0] = longType;
                            types[1] = longType;
                            types[2] = longType;
                            method = MethodCache.resolve(typeChar, nameLength, nameOffset, -1138328851, false, "", types);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break step;
                    }
                    // Chars are rewritten in place, but positions 0..3 are never rewritten, so
                    // every later position mixes with the original prefix.
                    result[position] = charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = context;
                        args[0] = context;
                        // Nothing in this method increments context.Protection, so the loop moves
                        // forward only if this call advances it; continue goes back to the bounds
                        // check.
                        Object method = MethodCache.get(2072871120);
                        if (method == null) {
                            char typeChar = (char) (48 - AndroidCharacter.getMirror('0'));
                            int nameLength = 41 - TextUtils.indexOf("", "");
                            int nameOffset = TextUtils.indexOf("", "", 0, 0) + 963;
                            byte start = (byte) 0;
                            byte offset = (byte) start;
                            method = MethodCache.resolve(typeChar, nameLength, nameOffset, -635372774, false,
                                    decodeBytes(start, offset, (byte) offset),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable e) {
                        failure = e;
                    }
                }
                // Reached only after a helper failure; success leaves the loop through the break
                // above.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // The first four chars are dropped, which requires result to hold at least four chars.
            out[0] = new String(result, 4, result.length - 4);
        } catch (Throwable thrown) {
            throw protection(thrown);
        }
    }

    private static void getToken() {
        try {
            branchOffset = (branchIndex + 73) % 128;
            Object result;
            try {
                Object[] protectionArgs = new Object[1];
                Object[] flagArgs = {true};
                // The key is (scrollBarSize >> 8) + 1: any size below 256 gives 1, for example 10
                // >> 8 = 0, so the key is 1.
                int key = (ViewConfiguration.getScrollBarSize() >> 8) + 1;
                Object[] decoded = new Object[1];
                decodeString("", key, decoded);
                String methodName = ((String) decoded[0]).intern();
                Class[] flagTypes = {boolean.class};
                Method flagMethod = Boolean.class.getMethod(methodName, flagTypes);
                flagMethod.setAccessible(true);
                protectionArgs[0] = flagMethod.invoke(null, flagArgs);
                Class[] protectionTypes = {Object.class};
                Method protectionMethod = ProtectionGate.class.getMethod("protection", protectionTypes);
                protectionMethod.setAccessible(true);
                result = protectionMethod.invoke(null, protectionArgs);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The value from ProtectionGate.protection is written into a static field of
            // IPCProtection only after both reflective calls have succeeded.
            IPCProtection.class.getField("").set(null, result);
        } catch (Throwable thrown) {
            throw protection(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException protection(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
