package app.tango.core;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

public final class ConfigBundle {

    private static byte[] keyBytes = null;
    private static int keyOffset;
    private static int decodeRound;
    private static int decodeStep;
    private static int checkRound;
    private static int checkStep;
    private static char[] cipherTable;
    private static char tableWidth;

    public final ProtectionVariant handler;
    
    public final ErrorCallback errorListener;
    
    public final Label resolver;
    
    public final Label fallbackResolver;
    
    public final Label loader;

    static {
        initTables();
        decodeRound = 0;
        decodeStep = 1;
        checkRound = 0;
        checkStep = 1;
        cipherTable = new char[]{'\u51c4', '\u51ea', '\u51d0', '\u51c3', '\u51c9', '\u51d3', '\u51c0', '\u51c1', '\u51c2'};
        tableWidth = '\u643c';
    }

    public ConfigBundle(ProtectionVariant handler, ErrorCallback errorListener, Label resolver, Label fallbackResolver, Label loader) {
        this.handler = handler;
        this.errorListener = errorListener;
        this.resolver = resolver;
        this.fallbackResolver = fallbackResolver;
        this.loader = loader;
    }

    // Builds the protection object through reflection and stores it in ProtectionHolder's field "a".
    private static void registerProtection() {
        try {
            ConfigBundle.checkStep = ((checkRound = (ConfigBundle.checkStep + 17) % 128) + 33) % 128;
            Object protection;
            try {
                Object[] protectionArgs = new Object[1];
                Object[] flagArgs = {true};
                int length = ExpandableListView.getPackedPositionChild(0L) + 8;
                float complexToFloat = TypedValue.complexToFloat(0);
                byte shift = (byte) (101 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                Object[] decoded = new Object[1];
                decodeChars(length, "\u0003\u0002\u0005\u0001\u0007\0\u3661", shift, decoded);
                String methodName = ((String) decoded[0]).intern();
                Class[] parameterTypes = {boolean.class};
                Method factory = Boolean.class.getMethod(methodName, parameterTypes);
                factory.setAccessible(true);
                protectionArgs[0] = factory.invoke(null, flagArgs);
                Class[] protectionTypes = {Object.class};
                Method protectionMethod = Label.class.getMethod("wrap", protectionTypes);
                protectionMethod.setAccessible(true);
                protection = protectionMethod.invoke(null, protectionArgs);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            ProtectionHolder.class.getField("a").set(null, protection);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a byte string by subtracting the key bytes from a running value.
    private static String decodeBytes(byte index, int base, short half) {
        int start = base + 107;
        int position = 4 - index * 4;
        int length = half * 2 + 1;
        byte[] key = ConfigBundle.keyBytes;
        byte[] out = new byte[length];
        decode: {
            int step;
            int count;
            int cursor;
            if (key == null) {
                step = start;
                count = 0;
                cursor = position;
            } else {
                int slot = 0;
                count = slot + 1;
                out[slot] = (byte) start;
                if (count == length) {
                    break decode;
                }
                step = key[position];
                cursor = position;
                position = start;
            }
            while (true) {
                cursor++;
                position += -step;
                int slot = count;
                count = slot + 1;
                out[slot] = (byte) position;
                if (count == length) {
                    break;
                }
                step = key[cursor];
            }
        }
        return new String(out, 0);
    }

    // Decodes a string pair by pair over the cipher table, then removes the XOR mask.
    private static void decodeChars(int length, String encoded, byte shift, Object[] result) {
        try {
            char[] source = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            CipherContext context = new CipherContext();
            char[] table = ConfigBundle.cipherTable;
            Class<Integer> intType = int.class;
            Throwable failure;
            decode: {
                if (table != null) {
                    int tableLength = table.length;
                    char[] resolved = new char[tableLength];
                    for (int entryIndex = 0; entryIndex < tableLength; entryIndex++) {
                        decodeStep = (decodeRound + 79) % 128;
                        char entry = table[entryIndex];
                        char mapped;
                        try {
                            Object[] args = {(int) entry};
                            Object method = MethodCache.cached(-2052199492);
                            if (method == null) {
                                char kind = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                int offset = TextUtils.getTrimmedLength("") + 54;
                                int location = 1876 - (ViewConfiguration.getPressedStateDuration() >> 16);
                                byte low = (byte) 0;
                                byte high = (byte) (low + 3);
                                method = MethodCache.resolve(kind, offset, location, 604016758, false, decodeBytes(low, high, (byte) (high - 3)), new Class[]{intType});
                            }
                            mapped = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        resolved[entryIndex] = mapped;
                    }
                    table = resolved;
                }
                char width = ConfigBundle.tableWidth;
                char size;
                try {
                    Object[] args = {(int) width};
                    Object method = MethodCache.cached(-2052199492);
                    if (method == null) {
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        char kind = (char) (1
                                - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        int offset = 55 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        int location = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1877;
                        byte low = (byte) 0;
                        byte high = (byte) (low + 3);
                        method = MethodCache.resolve(kind, offset, location, 604016758, false, decodeBytes(low, high, (byte) (high - 3)), new Class[]{intType});
                    }
                    size = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                char[] output = new char[length];
                int pairLength;
                if (length % 2 != 0) {
                    pairLength = length - 1;
                    output[pairLength] = (char) (source[pairLength] - shift);
                } else {
                    pairLength = length;
                }
                if (pairLength > 1) {
                    context.index = 0;
                    while (true) {
                        int position = context.index;
                        if (position >= pairLength) {
                            break;
                        }
                        char first = source[position];
                        context.first = first;
                        char second = source[position + 1];
                        context.second = second;
                        if (first == second) {
                            int step = decodeRound + 85;
                            decodeStep = step % 128;
                            if (step % 2 == 0) {
                                output[position] = (char) (first / shift);
                                output[position] = (char) (second + shift);
                            } else {
                                output[position] = (char) (first - shift);
                                position++;
                                output[position] = (char) (second - shift);
                            }
                        } else {
                            int column;
                            try {
                                Object[] args = new Object[13];
                                args[12] = context;
                                args[11] = (int) size;
                                args[10] = context;
                                args[9] = context;
                                args[8] = (int) size;
                                args[7] = context;
                                args[6] = context;
                                args[5] = (int) size;
                                args[4] = context;
                                args[3] = context;
                                args[2] = (int) size;
                                args[1] = context;
                                args[0] = context;
                                Object method = MethodCache.cached(-766512926);
                                if (method == null) {
                                    char kind = (char) TextUtils.indexOf("", "");
                                    int offset = (byte) KeyEvent.getModifierMetaStateMask() + 30;
                                    int location = 1363 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                    byte keyLength = (byte) keyBytes.length;
                                    String name = decodeBytes((byte) 0, keyLength, (byte) (keyLength - 4));
                                    Class[] parameterTypes = new Class[13];
                                    parameterTypes[0] = Object.class;
                                    parameterTypes[1] = Object.class;
                                    Class<Integer> intParam = int.class;
                                    parameterTypes[2] = intParam;
                                    parameterTypes[3] = Object.class;
                                    parameterTypes[4] = Object.class;
                                    parameterTypes[5] = intParam;
                                    parameterTypes[6] = Object.class;
                                    parameterTypes[7] = Object.class;
                                    parameterTypes[8] = intParam;
                                    parameterTypes[9] = Object.class;
                                    parameterTypes[10] = Object.class;
                                    parameterTypes[11] = intParam;
                                    parameterTypes[12] = Object.class;
                                    method = MethodCache.resolve(kind, offset, location, 1944226600, false, name, parameterTypes);
                                }
                                column = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            int secondColumn = context.secondColumn;
                            if (column == secondColumn) {
                                decodeRound = (decodeStep + 119) % 128;
                                int firstIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = context;
                                    args[9] = (int) size;
                                    args[8] = context;
                                    args[7] = (int) size;
                                    args[6] = (int) size;
                                    args[5] = context;
                                    args[4] = context;
                                    args[3] = (int) size;
                                    args[2] = (int) size;
                                    args[1] = context;
                                    args[0] = context;
                                    Object method = MethodCache.cached(-785458183);
                                    if (method == null) {
                                        char kind = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                        int offset = 31 - Color.alpha(0);
                                        int location = 3227 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                                        byte low = (byte) 0;
                                        byte high = (byte) low;
                                        String name = decodeBytes(low, high, (byte) high);
                                        Class[] parameterTypes = new Class[11];
                                        parameterTypes[0] = Object.class;
                                        parameterTypes[1] = Object.class;
                                        Class<Integer> intParam = int.class;
                                        parameterTypes[2] = intParam;
                                        parameterTypes[3] = intParam;
                                        parameterTypes[4] = Object.class;
                                        parameterTypes[5] = Object.class;
                                        parameterTypes[6] = intParam;
                                        parameterTypes[7] = intParam;
                                        parameterTypes[8] = Object.class;
                                        parameterTypes[9] = intParam;
                                        parameterTypes[10] = Object.class;
                                        method = MethodCache.resolve(kind, offset, location, 1887674419, false, name, parameterTypes);
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                                int secondIndex = context.secondRow * size + context.secondColumn;
                                int at = context.index;
                                output[at] = table[firstIndex];
                                output[at + 1] = table[secondIndex];
                            } else {
                                int firstRow = context.firstRow;
                                int secondRow = context.secondRow;
                                if (firstRow == secondRow) {
                                    decodeRound = (decodeStep + 109) % 128;
                                    int firstColumn = context.firstColumn = (context.firstColumn + size - 1)
                                            % size;
                                    int shiftedSecond = context.secondColumn = (secondColumn + size - 1) % size;
                                    int at = context.index;
                                    output[at] = table[firstRow * size + firstColumn];
                                    output[at + 1] = table[secondRow * size + shiftedSecond];
                                } else {
                                    int secondIndex = secondRow * size + context.firstColumn;
                                    int at = context.index;
                                    output[at] = table[firstRow * size + secondColumn];
                                    output[at + 1] = table[secondIndex];
                                    decodeRound = (decodeStep + 37) % 128;
                                }
                            }
                        }
                        context.index += 2;
                    }
                }
                for (int index = 0; index < length; index++) {
                    decodeRound = (decodeStep + 31) % 128;
                    output[index] ^= 0x359a;
                }
                result[0] = new String(output);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static void initTables() {
        keyBytes = new byte[]{41, 52, 33, -7};
        keyOffset = 202;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            checkRound = (ConfigBundle.checkStep + 9) % 128;
            return true;
        }
        if (o != null) {
            checkRound = (ConfigBundle.checkStep + 9) % 128;
            Class type = o.getClass();
            if (ConfigBundle.class == type) {
                ConfigBundle other = (ConfigBundle) o;
                if (!handler.equals(other.handler)) {
                    return false;
                }
                if (!errorListener.equals(other.errorListener)) {
                    int step = checkRound + 81;
                    ConfigBundle.checkStep = step % 128;
                    if (step % 2 == 0) {
                        throw null;
                    }
                    return false;
                }
                if (!fallbackResolver.equals(other.fallbackResolver)) {
                    return false;
                }
                if (!loader.equals(other.loader)) {
                    return false;
                }
                return this.resolver.equals(other.resolver);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int step = ConfigBundle.checkStep + 65;
        checkRound = step % 128;
        int hash = step % 2 != 0 ? ((handler.hashCode() >>> 127) - errorListener.hashCode() << 75 << fallbackResolver.hashCode()) / 120 % loader.hashCode()
                : ((handler.hashCode() * 31 + errorListener.hashCode()) * 31 + fallbackResolver.hashCode()) * 31 + loader.hashCode();
        int next = checkRound + 119;
        ConfigBundle.checkStep = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return hash;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
