/*
 * Reads two string fields from a JSONObject and wraps them in a ProtectionVariant and a
 * StartException, which together build a TokenReceiver. The field names come from decodeChars. For
 * each character, decodeChars adds an offset, passes the result with a fixed seed to a helper
 * resolved through MethodLookup, and depends on a second resolved helper to move a ShiftCursor
 * forward. It can then rotate or reverse the buffer. decodeString supplies the helper names.
 * Failures are unwrapped and passed on through rethrow$, and static counters are updated modulo
 * 128 on the way.
 */
package app.tango.core;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Builds {@link TokenReceiver} instances from two string values read out of
 * a {@link JSONObject}.
 */
public final class TokenFactory {

    /**
     * Set when the class loads: keyBytes becomes an empty array and keyShift becomes 24.
     */
    private static byte[] keyBytes = null; private static int keyShift = 0;
    static { initKeys(); }
    /**
     * Counters shared by all calls. Each update takes another counter plus a constant modulo 128,
     * so the values stay in 0..127.
     */
    private static int stateB = 0; private static int stateA = 1; private static int stateC = 0; private static int stateD = 1;
    /**
     * Passed, with every character, as the second int argument of the reflective character helper.
     */
    private static int seed = 1330830187;

    /**
     * Writes 1 - length * 2 bytes, starting from base * 2 + 72 and adding keyBytes entries from
     * offset + 5 after each write. length must be 0 or below to give a valid array size. The only
     * call passes length 0, so one byte is written and keyBytes is never read.
     */
    private static String decodeString(int base, byte offset, byte length) {
        int value = base * 2 + 72;
        int doubled = length * 2;
        byte[] keyBytes = TokenFactory.keyBytes;
        int position = offset + 4;
        byte[] result = new byte[1 - doubled];
        int last = 0 - doubled;
        int index;
        if (keyBytes == null) {
            index = 0;
            value = last + value;
        } else {
            index = 0;
        }
        while (true) {
            position++;
            result[index] = (byte) value;
            if (index == last) {
                return new String(result, 0);
            }
            index++;
            value += keyBytes[position];
        }
    }

    /**
     * JSONObject.getString throws JSONException when a key is absent. rethrow$ passes that
     * exception on unchanged, so callers can receive it even though it is not declared.
     */
    public static TokenReceiver createReceiver(JSONObject idxObj) {
        try {
            int i = TextUtils.indexOf("", '0', 0, 0) + 8;
            int i1 = 7 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
            int i2 = Color.alpha(0) + 215;
            Object[] firstKey = new Object[1];
            // The arguments are, in order: a rotation amount, no reversal, the source, the output
            // length and the offset added to each char. All numbers come from platform call
            // expressions.
            decodeChars(i, false, "", i1, i2, firstKey);
            String string = idxObj.getString(((String) firstKey[0]).intern());
            ProtectionVariant protVar = new ProtectionVariant(string);
            int i3 = 5 - KeyEvent.normalizeMetaState(0);
            int i4 = 8 - (android.os.Process.myPid() >> 22);
            int i5 = android.os.Process.getGidForName("") + 217;
            Object[] secondKey = new Object[1];
            decodeChars(i3, false, "", i4, i5, secondKey);
            String string1 = idxObj.getString(((String) secondKey[0]).intern());
            StartException nfcVar = new StartException(string1);
            // Both strings must be read and wrapped before the receiver is built. A missing first
            // field stops the method before the second is read.
            TokenReceiver receiver = new TokenReceiver(protVar, nfcVar);
            stateD = (stateC + 57) % 128;
            return receiver;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Produces a string of length chars. Each char is source[index] + offset, replaced by the
     * helper's result for that value and seed. A positive shift then rotates the string left, and
     * reverse flips it. Precondition: source must hold at least length chars.
     */
    private static void decodeChars(int shift, boolean reverse, String source, int length, int offset, Object[] retval) {
        try {
            char[] src;
            if (source != null) {
                stateB = (stateA + 17) % 128;
                src = source.toCharArray();
            } else {
                src = null;
            }
            // cursor.current gives the helper the raw source char. Only the helper moves
            // cursor.index forward.
            ShiftCursor cursor = new ShiftCursor();
            char[] chars = new char[length];
            cursor.index = 0;
            Throwable failure;
            // Each character is mapped by a reflectively resolved helper, which also advances the cursor.
            decode: while (true) {
                int index = cursor.index;
                if (index >= length) {
                    // Rotates left by shift. Worked example: with a length of 5 and a shift of 2,
                    // "abcde" becomes "cdeab". A shift larger than length makes arraycopy throw
                    // IndexOutOfBoundsException.
                    if (shift > 0) {
                        cursor.shift = shift;
                        char[] copy = new char[length];
                        System.arraycopy(chars, 0, copy, 0, length);
                        int shift1 = cursor.shift;
                        System.arraycopy(copy, 0, chars, length - shift1, shift1);
                        int shift2 = cursor.shift;
                        System.arraycopy(copy, shift2, chars, 0, length - shift2);
                    }
                    // Fills reversed[p] from chars[length - 1 - p]. The cursor is reset to 0 first
                    // and is again moved forward only by the helper.
                    if (reverse) {
                        char[] reversed = new char[length];
                        cursor.index = 0;
                        stateA = (stateB + 119) % 128;
                        while (true) {
                            int position = cursor.index;
                            if (position >= length) {
                                chars = reversed;
                                break;
                            }
                            reversed[position] = chars[length - position - 1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Object method = MethodLookup.find(1689691348);
                                if (method == null) {
                                    char c = (char) (35118 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                                    int i2 = View.MeasureSpec.getSize(0) + 42;
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    int i3 = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 3374;
                                    byte b = (byte) 0;
                                    byte b1 = (byte) (b - 1);
                                    method = MethodLookup.load(c, i2, i3, -988029154, false,
                                            decodeString(b, b1, (byte) (b1 + 1)),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                        }
                    }
                    retval[0] = new String(chars);
                    stateA = (stateB + 67) % 128;
                    return;
                }
                stateA = (stateB + 107) % 128;
                // The sum is narrowed to char, so it wraps modulo 65536. The raw source char is
                // also stored in cursor.current before either helper runs.
                char c = chars[index] = (char) (offset + (cursor.current = src[index]));
                int seedValue = seed;
                char charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = seedValue;
                    args[0] = (int) c;
                    Object method = MethodLookup.find(1743689486);
                    if (method == null) {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        char c1 = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1);
                        int i2 = View.getDefaultSize(0, 0) + 37;
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int i3 = 385 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = MethodLookup.load(c1, i2, i3, -968627004, false, "", types);
                    }
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    // A failed character mapping ends the loop, and the code after the loop
                    // rethrows it.
                    break;
                }
                chars[index] = charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = cursor;
                    args[0] = cursor;
                    Object method = MethodLookup.find(1689691348);
                    if (method == null) {
                        char c1 = (char) (android.os.Process.getGidForName("") + 35119);
                        int i2 = 42 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        int i3 = TextUtils.lastIndexOf("", '0', 0, 0) + 3376;
                        byte b = (byte) 0;
                        byte b1 = (byte) (b - 1);
                        method = MethodLookup.load(c1, i2, i3, -988029154, false,
                                decodeString(b, b1, (byte) (b1 + 1)),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                    // The loop moves to the next index only after the cursor helper succeeds,
                    // because the loop body never increments cursor.index itself.
                    continue;
                } catch (Throwable e) {
                    failure = e;
                }
                break;
            }
            // Method.invoke wraps a helper's exception, so a present cause is rethrown as the real
            // error; otherwise the failure itself is rethrown.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Called once from the static initializer before any decode runs.
     */
    static void initKeys() { keyBytes = new byte[]{}; keyShift = 24; }

    /**
     * Erasure makes the cast to T unchecked, so any Throwable escapes unchanged, and the return
     * type lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable ex) throws T { throw (T) ex; }

}
