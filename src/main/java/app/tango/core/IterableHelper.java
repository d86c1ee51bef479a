package app.tango.core;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

public final class IterableHelper {
    private static int decodeCounter;
    private static int decodeParity;
    private static int joinCounter;
    private static int joinParity;
    private static char[] encodedChars;
    private static byte[] keyBytes;
    private static int keyOffset;

    static {
        initKeyBytes();
        decodeCounter = 0;
        decodeParity = 1;
        joinCounter = 0;
        joinParity = 1;
        encodedChars = new char[]{'\u5f26', '\u5ffa', '\u5ffa', '\u5fcf', '\u5fc0', '\u5ff6', '\u5fcd'};
    }

    private static void initKeyBytes() {
        keyBytes = new byte[]{126, -115, 86, -60};
        keyOffset = 106;
    }

    public static java.util.ArrayList toList(Iterable iterable) {
        ArrayList arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        joinCounter = (joinParity + 65) % 128;
        while (it.hasNext()) {
            joinParity = (joinCounter + 69) % 128;
            arrayList.add(it.next());
        }
        int i = joinCounter + 69;
        joinParity = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return arrayList;
    }

    // Passes the result of a decoded Boolean method to Protector and stores its answer in ProtectionHolder.a.
    private static void initProtector() {
        try {
            int parity = joinParity;
            int i = parity + 23;
            joinCounter = i % 128;
            boolean z = i % 2 == 0;
            parity += 111;
            joinCounter = parity % 128;
            Object result;
            try {
                Object[] protectArgs = new Object[1];
                Object[] booleanArgs = {z};
                int[] layout = {0, 7, 57, 0};
                Object[] decoded = new Object[1];
                decryptInto("\u0001\u0001\0\0\u0001\u0001\u0001", layout, true, decoded);
                String methodName = ((String) decoded[0]).intern();
                Method method = Boolean.class.getMethod(methodName, boolean.class);
                method.setAccessible(true);
                protectArgs[0] = method.invoke(null, booleanArgs);
                Method protection = Protector.class.getMethod("protection", Object.class);
                protection.setAccessible(true);
                result = protection.invoke(null, protectArgs);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            ProtectionHolder.class.getField("a").set(null, result);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Builds a string from a running sum over keyBytes.
    private static String decodeString(byte start, int count, byte base) {
        int last = count * 2;
        int keyIndex = 3 - start * 3;
        int value = 120 - base;
        byte[] key = keyBytes;
        byte[] out = new byte[last + 1];
        int index = 0;
        if (key == null) {
            value = keyIndex + last;
        }
        while (true) {
            keyIndex++;
            out[index] = (byte) value;
            if (index == last) {
                return new String(out, 0);
            }
            index++;
            value = key[keyIndex] + value;
        }
    }

    public static java.lang.String joinMapped(CharSequence charSequence, CollectionMapper transform, Iterable iterable) {
        StringBuilder sb = new StringBuilder();
        Iterator iterator = iterable.iterator();
        if (iterator.hasNext()) {
            int i = joinCounter + 65;
            joinParity = i % 128;
            if (i % 2 == 0) {
                sb.append((CharSequence) transform.apply(iterator.next()));
                throw null;
            }
            sb.append((CharSequence) transform.apply(iterator.next()));
            while (iterator.hasNext()) {
                sb.append(charSequence);
                sb.append((CharSequence) transform.apply(iterator.next()));
                joinCounter = (joinParity + 107) % 128;
            }
        }
        return sb.toString();
    }

    // Decodes a slice of encodedChars into objArr[0]; iArr holds offset, length, subtracted value and rotation.
    private static void decryptInto(java.lang.String str, int[] iArr, boolean z, Object[] objArr) {
        try {
            int seed = decodeCounter + 79;
            decodeParity = seed % 128;
            byte[] bytes = null;
            if (seed % 2 == 0) {
                int unused = 54 / 0;
                if (str != null) {
                    bytes = str.getBytes("ISO-8859-1");
                }
            } else if (str != null) {
                bytes = str.getBytes("ISO-8859-1");
            }
            IntCell intCell = new IntCell();
            int start = iArr[0];
            int length = iArr[1];
            int shift = iArr[2];
            int rotation = iArr[3];
            char[] source = encodedChars;
            if (source != null) {
                int count = source.length;
                char[] decoded = new char[count];
                for (int index = 0; index < count; index++) {
                    char value;
                    try {
                        Object[] args = {(int) source[index]};
                        Object method = MethodLookup.find(355175776);
                        if (method == null) {
                            method = MethodLookup.load((char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                    Color.blue(0) + 27, 1929 - TextUtils.indexOf("", '0', 0, 0), -1266223446, false,
                                    decodeString((byte) 0, 0, (byte) 0), new Class[]{int.class});
                        }
                        value = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decoded[index] = value;
                }
                source = decoded;
            }
            char[] chars = new char[length];
            System.arraycopy(source, start, chars, 0, length);
            if (bytes != null) {
                char[] mapped = new char[length];
                intCell.value = 0;
                char previous = '\0';
                while (intCell.value < length) {
                    int index = intCell.value;
                    char current = chars[index];
                    char value;
                    if (bytes[index] == 1) {
                        try {
                            Object[] args = {(int) current, (int) previous};
                            Object method = MethodLookup.find(337689740);
                            if (method == null) {
                                long nanos = SystemClock.elapsedRealtimeNanos();
                                method = MethodLookup.load((char) (3319 - ExpandableListView.getPackedPositionType(0L)),
                                        (nanos < 0L ? -1 : nanos == 0L ? 0 : 1) + 29,
                                        -1 - ExpandableListView.getPackedPositionChild(0L), -1248999610, false, "y",
                                        new Class[]{int.class, int.class});
                            }
                            value = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    } else {
                        try {
                            Object[] args = {(int) current, (int) previous};
                            Object method = MethodLookup.find(106227019);
                            if (method == null) {
                                method = MethodLookup.load((char) (View.combineMeasuredStates(0, 0) + 53871),
                                        (ViewConfiguration.getWindowTouchSlop() >> 8) + 36,
                                        1225 - View.resolveSize(0, 0), -1476813183, false,
                                        decodeString((byte) 0, 0, (byte) 2), new Class[]{int.class, int.class});
                            }
                            value = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                    mapped[index] = value;
                    previous = mapped[intCell.value];
                    try {
                        Object[] args = {intCell, intCell};
                        Object method = MethodLookup.find(-344935965);
                        if (method == null) {
                            method = MethodLookup.load((char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                    41 - (android.os.Process.myTid() >> 22), 963 - TextUtils.getOffsetBefore("", 0),
                                    1256049193, false, decodeString((byte) 0, 0, (byte) 1),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                chars = mapped;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                System.arraycopy(copy, 0, chars, length - rotation, rotation);
                System.arraycopy(copy, rotation, chars, 0, length - rotation);
            }
            if (z) {
                char[] reversed = new char[length];
                intCell.value = 0;
                while (intCell.value < length) {
                    int step = decodeParity + 123;
                    decodeCounter = step % 128;
                    if (step % 2 == 0) {
                        reversed[intCell.value] = chars[length - intCell.value - 1];
                        intCell.value++;
                    } else {
                        reversed[intCell.value] = chars[length >>> intCell.value];
                        intCell.value <<= 1;
                    }
                }
                chars = reversed;
            }
            if (shift > 0) {
                intCell.value = 0;
                while (intCell.value < length) {
                    chars[intCell.value] = (char) (chars[intCell.value] - iArr[2]);
                    intCell.value++;
                }
            }
            objArr[0] = new java.lang.String(chars);
            int end = decodeCounter + 17;
            decodeParity = end % 128;
            if (end % 2 == 0) {
                throw null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
