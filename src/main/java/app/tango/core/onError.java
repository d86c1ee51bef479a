/*
 * Both public methods of onError run the same chain of calls. Each builds a method name with
 * decodeString, calls that static Boolean method with a boolean flag, passes the Boolean to
 * ProtectionGate.protection, and writes the returned value into a static field of another class
 * (lambdamainThreadRethrow0 or reset). decodeString substitutes characters pair by pair over a
 * grid whose width and cells come from a helper method. It finds that helper and others through
 * MethodCache by numeric id, and decodeBytes builds their names on first use. The modulo-128
 * counters are shared static state, so the branch each call takes depends on earlier calls. Every
 * failure is unwrapped and rethrown unchecked through protection.
 */
package app.tango.core;

import android.graphics.Color;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

public final class onError extends LabeledSource {
    private static byte[] byteTable = null;
    /**
     * Masked with 5 to give the start and offset passed to decodeBytes when a helper is not yet
     * cached: 27 & 5 = 1, so start is 1 and offset 0.
     */
    private static int seedValue;
    /**
     * Rolling counters kept in 0..127 by % 128; decodeString uses the parity of cycleOffset + 41
     * to pick the first alphabet index to map.
     */
    private static int cycleIndex;
    private static int cycleOffset;
    /**
     * Counters for the public entry points; isInProtectionProcess derives its boolean flag from
     * the parity of branchOffset + 103.
     */
    private static int branchIndex;
    private static int branchOffset;
    /**
     * Grid cells read as table[row * width + column]; an empty array makes the mapping loop in
     * decodeString run zero times.
     */
    private static char[] alphabet;
    /**
     * Passed through the same cached helper as the alphabet entries to give the grid width used in
     * every index and modulo.
     */
    private static char widthSeed;

    static {
        seedValue = 0;
        // initTables overwrites the 0 set just above, so seedValue ends as 27; moving the zero
        // assignment after this call would change the masks in decodeString.
        initTables();
        cycleIndex = 0;
        cycleOffset = 1;
        branchIndex = 0;
        branchOffset = 1;
        alphabet = new char[]{};
        widthSeed = '\u643c';
    }

    public onError(String name) {
        super(name);
    }

    public static void Protection(long first, long second) {
        try {
            // Two chained updates; from the initial state branchOffset becomes (0 + 103) % 128 =
            // 103, then branchIndex becomes (103 + 7) % 128 = 110.
            branchIndex = ((branchOffset = (branchIndex + 103) % 128) + 7) % 128;
            Object result;
            try {
                Object[] protectionArgs = new Object[1];
                Object[] flagArgs = {Boolean.TRUE};
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                // The name length is 8 minus the sign of the timeout: 7 when it is positive, 8
                // when zero, 9 when negative.
                int length = 8 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                byte key = (byte) (android.os.Process.getGidForName("") + 58);
                Object[] decoded = new Object[1];
                decodeString(length, "", key, decoded);
                String methodName = ((String) decoded[0]).intern();
                Class[] flagTypes = {boolean.class};
                // The name must belong to a public static Boolean method taking one boolean,
                // because it is invoked with a null receiver.
                Method flagMethod = Boolean.class.getMethod(methodName, flagTypes);
                flagMethod.setAccessible(true);
                protectionArgs[0] = flagMethod.invoke(null, flagArgs);
                Class[] protectionTypes = {Object.class};
                // The Boolean from the first call becomes the only argument here, and this return
                // value is what gets stored below.
                Method protectionMethod = ProtectionGate.class.getMethod("protection", protectionTypes);
                protectionMethod.setAccessible(true);
                result = protectionMethod.invoke(null, protectionArgs);
            } catch (Throwable e) {
                // Method.invoke wraps a target's exception in InvocationTargetException, so
                // rethrowing the cause surfaces the real exception, and a throwable with no cause
                // is rethrown as it is.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Setting with a null receiver requires a static field; the store happens only after
            // both reflective calls have succeeded.
            lambdamainThreadRethrow0.class.getField("").set(null, result);
            branchIndex = (branchOffset + 61) % 128;
        } catch (Throwable thrown) {
            // protection rethrows checked throwables unchanged, so this method needs no throws
            // clause.
            throw protection(thrown);
        }
    }

    static void initTables() {
        byteTable = new byte[]{};
        seedValue = 27;
    }

    // Builds a string from the byte table by running subtraction.
    private static String decodeBytes(byte start, int offset, int count) {
        // The size is 1 - 3 * count: count 0 gives 1 byte and count -1 gives 4, while any positive
        // count makes a negative size and throws NegativeArraySizeException.
        int length = 1 - count * 3;
        byte[] table = byteTable;
        // The first byte is 111 - start, and each later byte is the previous value minus the next
        // table byte.
        int value = 111 - start;
        // The index is incremented before each read, so the first table byte read sits at 4 - 3 *
        // offset.
        int index = 3 - offset * 3;
        byte[] out = new byte[length];
        int position;
        // When the table is null, the starting value comes from index and length instead; both
        // branches begin writing at position 0.
        if (table == null) {
            value = index + -length;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            out[position] = (byte) value;
            // The method returns once length bytes are written, so a one-byte result (count 0, as
            // decodeString passes) never reads the table.
            if (next == length) {
                // The String(byte[], int hibyte) constructor makes each char (hibyte << 8) | (b &
                // 0xff), so with 0 every byte maps to a char in 0..255.
                return new String(out, 0);
            }
            index++;
            value += -table[index];
            position = next;
        }
    }

    // Decodes a character pair cipher over the alphabet grid and stores the result in out[0].
    private static void decodeString(int length, String source, byte shift, Object[] out) {
        // Precondition: source must hold at least length characters; shift is subtracted only from
        // a lone tail char and from pairs of equal chars.
        try {
            char[] input = (char[]) (source != null ? source.toCharArray() : source);
            // The context carries the pair cursor (BuildConfig) and the current pair chars, and it
            // is passed to the helpers so they can read and set its fields.
            createContext context = new createContext();
            char[] table = alphabet;
            Class<Integer> intType = int.class;
            Throwable failure;
            // Any helper failure breaks out of this block with failure set and reaches the
            // unwrap-and-rethrow below; success returns from inside.
            decode: {
                if (table != null) {
                    int step = cycleOffset + 41;
                    cycleIndex = step % 128;
                    int tableLength;
                    char[] mapped;
                    int index;
                    if (step % 2 != 0) {
                        tableLength = table.length;
                        mapped = new char[tableLength];
                        index = 1;
                    } else {
                        tableLength = table.length;
                        mapped = new char[tableLength];
                        index = 0;
                    }
                    for (; index < tableLength; index++) {
                        char current = table[index];
                        char charValue;
                        try {
                            Object[] args = {(int) current};
                            // MethodCache.get returns null until this id is resolved, so resolve,
                            // decodeBytes and the Android calls that feed its arguments run only
                            // on first use.
                            Object method = MethodCache.get(-2052199492);
                            if (method == null) {
                                char typeChar = (char) (-1 - TextUtils.indexOf("", '0', 0, 0));
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                // The name length is 53 plus the sign of the zoom controls
                                // timeout.
                                int nameLength = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 53;
                                int nameOffset = ExpandableListView.getPackedPositionGroup(0L) + 1876;
                                byte start = (byte) (seedValue & 5);
                                byte offset = (byte) (start - 1);
                                method = MethodCache.resolve(typeChar, nameLength, nameOffset, 604016758, false,
                                        decodeBytes(start, offset, (byte) offset), new Class[]{intType});
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        mapped[index] = charValue;
                    }
                    cycleOffset = (cycleIndex + 27) % 128;
                    // From here on table is the mapped copy; the alphabet array itself is not
                    // written.
                    table = mapped;
                }
                char seed = widthSeed;
                char width;
                try {
                    Object[] args = {(int) seed};
                    Object method = MethodCache.get(-2052199492);
                    if (method == null) {
                        char typeChar = (char) View.combineMeasuredStates(0, 0);
                        int nameLength = 54 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        int nameOffset = 1876 - View.resolveSizeAndState(0, 0, 0);
                        byte start = (byte) (seedValue & 5);
                        byte offset = (byte) (start - 1);
                        method = MethodCache.resolve(typeChar, nameLength, nameOffset, 604016758, false,
                                decodeBytes(start, offset, (byte) offset), new Class[]{intType});
                    }
                    width = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                char[] result = new char[length];
                int pairLimit;
                // With an odd length such as 7, pairLimit is 6, result[6] becomes input[6] -
                // shift, and the pairs are 0-1, 2-3 and 4-5.
                if (length % 2 != 0) {
                    cycleOffset = (cycleIndex + 57) % 128;
                    pairLimit = length - 1;
                    result[pairLimit] = (char) (input[pairLimit] - shift);
                } else {
                    pairLimit = length;
                }
                // A pairLimit of 0 or 1 skips the pair loop, leaving only the XOR pass.
                if (pairLimit > 1) {
                    context.BuildConfig = 0;
                    while (true) {
                        // The cursor lives in context rather than in a local so the helpers see
                        // it; the end of the loop advances it by two.
                        int position = context.BuildConfig;
                        if (position >= pairLimit) {
                            break;
                        }
                        char first = input[position];
                        context.Protection = first;
                        char second = input[position + 1];
                        context.isInProtectionProcess = second;
                        // For an equal pair the local position++ only picks the second slot and
                        // does not move the cursor.
                        if (first == second) {
                            result[position] = (char) (first - shift);
                            position++;
                            result[position] = (char) (second - shift);
                        } else {
                            int firstIndex;
                            try {
                                // Each argument must match the types array below slot by slot
                                // (Object for context, int for width), or Method.invoke throws
                                // IllegalArgumentException.
                                Object[] args = new Object[13];
                                args[12] = context;
                                args[11] = (int) width;
                                args[10] = context;
                                args[9] = context;
                                args[8] = (int) width;
                                args[7] = context;
                                args[6] = context;
                                args[5] = (int) width;
                                args[4] = context;
                                args[3] = context;
                                args[2] = (int) width;
                                args[1] = context;
                                args[0] = context;
                                Object method = MethodCache.get(-766512926);
                                if (method == null) {
                                    char typeChar = (char) Color.alpha(0);
                                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    int nameLength = (convertQuartSecToDecDegrees > 0.0 ? 1
                                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 29;
                                    int nameOffset = 1363 - Color.red(0);
                                    byte start = (byte) 0;
                                    byte offset = (byte) start;
                                    String name = decodeBytes(start, offset, (byte) offset);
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
                                    method = MethodCache.resolve(typeChar, nameLength, nameOffset, 1944226600, false, name, types);
                                }
                                firstIndex = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            // protectionConfig is read only after the helper call, which received
                            // the context.
                            int protectionConfig = context.protectionConfig;
                            if (firstIndex == protectionConfig) {
                                int secondIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = context;
                                    args[9] = (int) width;
                                    args[8] = context;
                                    args[7] = (int) width;
                                    args[6] = (int) width;
                                    args[5] = context;
                                    args[4] = context;
                                    args[3] = (int) width;
                                    args[2] = (int) width;
                                    args[1] = context;
                                    args[0] = context;
                                    Object method = MethodCache.get(-785458183);
                                    if (method == null) {
                                        long elapsedRealtime = SystemClock.elapsedRealtime();
                                        char typeChar = (char) (1
                                                - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                                        int nameLength = android.os.Process.getGidForName("") + 32;
                                        int nameOffset = TextUtils.indexOf("", '0', 0, 0) + 3228;
                                        byte start = (byte) byteTable.length;
                                        byte offset = (byte) (start - 4);
                                        String name = decodeBytes(start, offset, (byte) offset);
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
                                        method = MethodCache.resolve(typeChar, nameLength, nameOffset, 1887674419, false, name, types);
                                    }
                                    secondIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                                // A cell index is row * width + column; with width 5, row 2 and
                                // column 3 it is 13.
                                int pairIndex = context.getToken * width + context.protectionConfig;
                                int target = context.BuildConfig;
                                result[target] = table[secondIndex];
                                result[target + 1] = table[pairIndex];
                            } else {
                                int protection = context.protection;
                                int getToken = context.getToken;
                                // When the two values match, each column moves one step left with
                                // wraparound, (col + width - 1) % width: with width 5, column 3
                                // becomes 2 and column 0 becomes 4.
                                if (protection == getToken) {
                                    cycleIndex = (cycleOffset + 39) % 128;
                                    int shiftedFirst = context.blockingGetToken = (context.blockingGetToken + width - 1)
                                            % width;
                                    // The shifted columns are written back into the context as
                                    // well as used for the lookup.
                                    int shiftedSecond = context.protectionConfig = (protectionConfig + width - 1) % width;
                                    int target = context.BuildConfig;
                                    result[target] = table[protection * width + shiftedFirst];
                                    result[target + 1] = table[getToken * width + shiftedSecond];
                                } else {
                                    // Otherwise each output char takes its row from one value and
                                    // its column from another field of the context.
                                    int pairIndex = getToken * width + context.blockingGetToken;
                                    int target = context.BuildConfig;
                                    result[target] = table[protection * width + protectionConfig];
                                    result[target + 1] = table[pairIndex];
                                }
                            }
                        }
                        context.BuildConfig += 2;
                        cycleIndex = (cycleOffset + 49) % 128;
                    }
                }
                // Every char is XORed with 0x359a, including the odd tail and the equal pairs;
                // XORing twice with the same value restores a char.
                for (int index = 0; index < length; index++) {
                    result[index] ^= 0x359a;
                }
                // out[0] is written only on success and is left untouched when a helper fails.
                out[0] = new String(result);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw protection(thrown);
        }
    }

    public static void isInProtectionProcess(long first, long second) {
        try {
            int offset = branchOffset;
            int step = offset + 103;
            branchIndex = step % 128;
            // The flag follows the counter's parity: branchOffset 1 gives 104, even, so true;
            // branchOffset 2 gives 105, so false.
            boolean flag = step % 2 == 0;
            offset += 77;
            // This value replaces the branchIndex set two lines above.
            branchIndex = offset % 128;
            Object result;
            try {
                Object[] protectionArgs = new Object[1];
                Object[] flagArgs = {flag};
                int length = TextUtils.indexOf("", '0', 0) + 8;
                byte key = (byte) (View.MeasureSpec.makeMeasureSpec(0, 0) + 57);
                Object[] decoded = new Object[1];
                decodeString(length, "", key, decoded);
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
            // Same chain as Protection, but the result is stored into a static field of reset.
            reset.class.getField("").set(null, result);
            int next = branchOffset + 1;
            branchIndex = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
        } catch (Throwable thrown) {
            throw protection(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException protection(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves whatever its type; the
        // method never returns, and its return type lets callers write throw protection(e).
        throw (T) thrown;
    }
}
