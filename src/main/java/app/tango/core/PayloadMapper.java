/*
 * Turns a CallIdSource into a NamedValue that carries JSON text. buildSession first reads a
 * MemoryLimit and a credentials object from the source through CallIdSource.dispatch. It then
 * creates a root through EntryBuilder.dispatch and builds four entries, each pairing that root
 * with a key and a value: the auth token, the label, an integer and a Boolean, the last two taken
 * from the MemoryLimit through MemoryLimit.check. Each key comes from decodeChars, which maps
 * characters through a table and a key produced by helpers resolved through MethodLookup, with
 * decodeString supplying the helper names. The static counters stateA to stateD are shared by all
 * calls on the class.
 */
package app.tango.core;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Maps a {@link CallIdSource} to a {@link NamedValue} holding the JSON text
 * of an object built from the source's state.
 */
public final class PayloadMapper implements CollectionMapper {

    /**
     * Both fields are set only by initKeys, which the static initializer runs when the class
     * loads: keyBytes becomes an empty array and keyOffset becomes 115. decodeChars uses the low
     * four bits of keyOffset (115 & 0xf = 3) to form the decodeString arguments.
     */
    private static byte[] keyBytes = null; private static int keyOffset = 0; static { initKeys(); }
    /**
     * Counters shared by every call on the class. Each update adds a constant to another counter
     * and takes the result modulo 128, so every value stays in 0..127. decodeChars branches on the
     * parity of some of these sums.
     */
    private static int stateA = 0; private static int stateB = 1; private static int stateC = 0; private static int stateD = 1;
    /**
     * charKey is the table that decodeChars maps before use, and intKey is mapped into the key
     * that is subtracted from each character. flagB and flagA are checked in that order to choose
     * the input: password bytes, then str, then buf. Both flags start true, so the password path
     * is taken.
     */
    private static char[] charKey = new char[]{}; private static int intKey = -997283321; private static boolean flagA = true; private static boolean flagB = true;

    /**
     * Builds a string one byte at a time. It starts from base + 65, writes length * 4 + 1 bytes,
     * and after each write subtracts the next keyBytes entry, starting at offset + 5. Every call
     * in this class passes length 0, so last is 0: one byte is written and returned before
     * keyBytes is read.
     */
    private static String decodeString(int base, byte length, int offset) {
        int value = base + 65;
        int position = offset + 4;
        byte[] keyBytes = PayloadMapper.keyBytes;
        int last = length * 4;
        byte[] result = new byte[last + 1];
        int index;
        // With a null table, the start value is lowered by last; for length 0 this subtracts
        // nothing.
        if (keyBytes == null) {
            value += -last;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            int next = index + 1;
            if (index == last) {
                // The String(byte[], int) constructor turns each byte into one char in 0..255 with
                // a high byte of 0, without charset decoding.
                return new String(result, 0);
            }
            position++;
            value += -keyBytes[position];
            index = next;
        }
    }

    /**
     * Stores in retval[0] a string decoded from one of three inputs: password bytes, str
     * characters or buf ints. Each output char is a table entry, indexed by an input value shifted
     * by start, minus key. Inputs are read from last to first. Any failure, including one raised
     * inside a reflective helper, leaves through rethrow$ without a declared checked exception.
     */
    private static void decodeChars(String str, int[] buf, int start, String password, Object[] retval) {
        try {
            byte[] pwBytes = null;
            if (password != null) {
                stateB = (stateA + 39) % 128;
                pwBytes = password.getBytes("");
            }
            char[] src;
            if (str != null) {
                int next = stateA + 123;
                stateB = next % 128;
                if (next % 2 == 0) {
                    src = str.toCharArray();
                    int unused = 4 / 0;
                } else {
                    src = str.toCharArray();
                }
            } else {
                src = null;
            }
            // The loops share lc with the reflective cursor helper. They read lc.index and
            // lc.length, but in the first two paths only the helper moves index forward.
            Cursor lc = new Cursor();
            char[] table = charKey;
            Class<Integer> intType = int.class;
            Throwable failure;
            // Each failure in this block records failure and breaks out to the code after the
            // block. Normal completion returns from inside the block, so the code after it runs
            // only on failure.
            decode: {
                // The character table and the key are mapped through reflectively resolved helpers.
                if (table != null) {
                    int next = stateB + 63;
                    stateA = next % 128;
                    int tableLength;
                    char[] enctab;
                    int i;
                    if (next % 2 != 0) {
                        tableLength = table.length;
                        enctab = new char[tableLength];
                        i = 1;
                    } else {
                        tableLength = table.length;
                        enctab = new char[tableLength];
                        i = 0;
                    }
                    // Builds a mapped copy of the table with one reflective call per entry, and
                    // leaves the charKey array itself unwritten.
                    for (; i < tableLength; i++) {
                        char current = table[i];
                        char charValue;
                        try {
                            Object[] args = {(int) current};
                            // find returns a method already resolved for the id, or null. The load
                            // arguments are computed, and load is called with the parameter types,
                            // only when find returns null.
                            Object method = MethodLookup.find(1171674693);
                            if (method == null) {
                                long threadTime = SystemClock.currentThreadTimeMillis();
                                char c1 = (char) ((threadTime < -1L ? -1
                                        : threadTime == -1L ? 0 : 1) - 1);
                                int i1 = 26 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                                int i2 = 2097 - TextUtils.indexOf("", '0');
                                byte zero = (byte) 0;
                                method = MethodLookup.load(c1, i1, i2, -461689457, false,
                                        decodeString((byte) 52, zero, (byte) (zero - 1)), new Class[]{intType});
                            }
                            // Invoked statically with a null target, and the returned Character is
                            // unboxed. An exception thrown by the helper arrives wrapped, and the
                            // failure path below unwraps it.
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        enctab[i] = charValue;
                    }
                    table = enctab;
                }
                // intKey goes through a second helper, and its int result becomes the value
                // subtracted from each table entry below.
                int keySeed = intKey;
                int key;
                try {
                    Object[] args = {keySeed};
                    Object method = MethodLookup.find(827068581);
                    if (method == null) {
                        char c1 = (char) View.MeasureSpec.getMode(0);
                        int i1 = TextUtils.indexOf("", '0', 0) + 25;
                        int i2 = Gravity.getAbsoluteGravity(0, 0) + 907;
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        method = MethodLookup.load(c1, i1, i2, -1864275089, false,
                                decodeString(zero, zeroCopy, (byte) (zeroCopy - 1)), new Class[]{intType});
                    }
                    key = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                // Precondition: password must be non-null on this path, because pwBytes is read
                // for both its length and its contents.
                if (flagB) {
                    char[] chars = new char[lc.length = pwBytes.length];
                    lc.index = 0;
                    // The reflective helper advances the cursor.
                    while (true) {
                        int index = lc.index;
                        int length = lc.length;
                        if (index >= length) {
                            retval[0] = new String(chars);
                            return;
                        }
                        stateA = (stateB + 25) % 128;
                        length--;
                        // Worked example: with a length of 3, length is 2 after the decrement, so
                        // index 0 reads pwBytes[2], index 1 reads pwBytes[1] and index 2 reads
                        // pwBytes[0]. Bytes are signed, so a byte above 127 counts as negative
                        // before start is added; the sum must land inside the table.
                        chars[index] = (char) (table[pwBytes[length - index] + start] - key);
                        try {
                            Object[] args = new Object[2];
                            // Both arguments are the same cursor. The loop needs this call to move
                            // lc.index forward, because nothing else in the loop changes it.
                            args[1] = lc;
                            args[0] = lc;
                            Object method = MethodLookup.find(-1432357761);
                            if (method == null) {
                                char c1 = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                int i1 = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 53;
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                int i2 = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 1875;
                                byte b = (byte) (keyOffset & 0xf);
                                byte b1 = (byte) (b - 3);
                                method = MethodLookup.load(c1, i1, i2, 187862965, false,
                                        decodeString(b, b1, (byte) (b1 - 1)),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                }
                int position = 0;
                // On the str path, start is subtracted from each char instead of added, and the
                // input is read in the same reverse order as the password path.
                if (flagA) {
                    char[] chars = new char[lc.length = src.length];
                    lc.index = 0;
                    while (true) {
                        int index = lc.index;
                        int length = lc.length;
                        if (index >= length) {
                            retval[0] = new String(chars);
                            return;
                        }
                        length--;
                        chars[index] = (char) (table[src[length - index] - start] - key);
                        try {
                            Object[] args = new Object[2];
                            args[1] = lc;
                            args[0] = lc;
                            Object method = MethodLookup.find(-1432357761);
                            if (method == null) {
                                float minVolume = AudioTrack.getMinVolume();
                                char c1 = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                                int i1 = (android.os.Process.myPid() >> 22) + 54;
                                float pointLength = PointF.length(0.0F, 0.0F);
                                int i2 = 1876 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                                byte b = (byte) (keyOffset & 0xf);
                                byte b1 = (byte) (b - 3);
                                method = MethodLookup.load(c1, i1, i2, 187862965, false,
                                        decodeString(b, b1, (byte) (b1 - 1)),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                }
                // The buf path is reached only when both flags are false. It advances position
                // itself and calls no helper.
                char[] chars = new char[lc.length = buf.length];
                while (true) {
                    lc.index = position;
                    position = lc.index;
                    int length = lc.length;
                    if (position >= length) {
                        break;
                    }
                    length--;
                    chars[position] = (char) (table[buf[length - position] - start] - key);
                    position++;
                }
                retval[0] = new String(chars);
                return;
            }
            // Method.invoke wraps a helper's exception in InvocationTargetException, so a present
            // cause is rethrown as the real error. A failure with no cause, such as a failed cast,
            // is rethrown as it is.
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
     * Runs once from the static initializer, before any decode, and sets the values that
     * decodeString and decodeChars read.
     */
    static void initKeys() { keyBytes = new byte[]{}; keyOffset = 115; }

    /**
     * Reads the MemoryLimit state and the credentials from source before anything else, because
     * later entries need both. It then creates the root and builds the token, label, integer and
     * Boolean entries in that order. Finally it asks EntryBuilder for the root's JSONObject, whose
     * text becomes the NamedValue.
     */
    public static NamedValue buildSession(CallIdSource source) {
        Object[] activeEntry = new Object[3];
        Object[] activeArgs = new Object[1];
        Object[] countEntry = new Object[3];
        Object[] countArgs = new Object[1];
        Object[] sourceArgs = {source};
        // Four seeds are drawn for each dispatch: three into locals and a fourth inline. Java
        // evaluates arguments left to right, so the inline seed is drawn last. The order of these
        // statements therefore decides which value reaches which parameter.
        int a = SeedSource.next();
        int a1 = SeedSource.next();
        int a2 = SeedSource.next();
        // The result is also stored in countArgs[0], which serves as the argument array for the
        // integer check further down.
        MemoryLimit state = (MemoryLimit) (countArgs[0] = (MemoryLimit) CallIdSource.dispatch(-1364687606, SeedSource.next(), a2, 1364687608, sourceArgs, a1, a));
        Object[] labelEntry = new Object[3];
        Object[] tokenEntry = new Object[3];
        Object[] credentialArgs = {source};
        int a3 = SeedSource.next();
        int a4 = SeedSource.next();
        int a5 = SeedSource.next();
        instance credentials = (instance) CallIdSource.dispatch(-1119710861, SeedSource.next(), a5, 1119710862, credentialArgs, a4, a3);
        Object[] emptyArgs = new Object[0];
        int a6 = SeedCounter.next();
        int a7 = SeedCounter.next();
        int a8 = SeedCounter.next();
        // root is the first element of every entry array below, so it must exist before any entry
        // is built.
        EntryBuilder root = (EntryBuilder) EntryBuilder.dispatch(emptyArgs, SeedCounter.next(), -2078171585, a8, a6, a7, 2078171595);
        tokenEntry[0] = root;
        int i = 127 - (KeyEvent.getMaxKeyCode() >> 16);
        Object[] tokenKey = new Object[1];
        // Each key is decoded into a one-element array and interned, with its start value taken
        // from a platform call expression.
        decodeChars(null, null, i, "", tokenKey);
        tokenEntry[1] = ((String) tokenKey[0]).intern();
        tokenEntry[2] = credentials.getAuthToken();
        labelEntry[0] = root;
        int a9 = SeedCounter.next();
        int a10 = SeedCounter.next();
        int a11 = SeedCounter.next();
        // Each entry array is dispatched only after all three of its slots are filled. At this
        // point labelEntry holds only its root.
        EntryBuilder tokenNode = (EntryBuilder) EntryBuilder.dispatch(tokenEntry, SeedCounter.next(), 1377226686, a11, a9, a10, -1377226685);
        int i1 = Color.blue(0) + 127;
        Object[] labelKey = new Object[1];
        decodeChars(null, null, i1, "", labelKey);
        labelEntry[1] = ((String) labelKey[0]).intern();
        labelEntry[2] = credentials.getLabel();
        int a12 = SeedCounter.next();
        int a13 = SeedCounter.next();
        int a14 = SeedCounter.next();
        EntryBuilder labelNode = (EntryBuilder) EntryBuilder.dispatch(labelEntry, SeedCounter.next(), 1377226686, a14, a12, a13, -1377226685);
        int i2 = ExpandableListView.getPackedPositionType(0L) + 127;
        Object[] countKey = new Object[1];
        decodeChars(null, null, i2, "", countKey);
        String s = ((String) countKey[0]).intern();
        countEntry[0] = root;
        countEntry[1] = s;
        int b = ZipIterator.sample();
        int b1 = ZipIterator.sample();
        // countArgs holds the MemoryLimit read at the start. The check's Integer is unboxed to int
        // and boxed again when it is stored in the entry.
        countEntry[2] = ((Integer) MemoryLimit.check(-1674594035, b, ZipIterator.sample(), b1, ZipIterator.sample(), countArgs, 1674594036)).intValue();
        // The Boolean check needs the same MemoryLimit, so it is placed in activeArgs before that
        // check runs.
        activeArgs[0] = state;
        int a15 = SeedCounter.next();
        int a16 = SeedCounter.next();
        int a17 = SeedCounter.next();
        EntryBuilder countNode = (EntryBuilder) EntryBuilder.dispatch(countEntry, SeedCounter.next(), 1513058459, a17, a15, a16, -1513058451);
        int i3 = AndroidCharacter.getMirror('0') + 79;
        Object[] activeKey = new Object[1];
        decodeChars(null, null, i3, "", activeKey);
        String s1 = ((String) activeKey[0]).intern();
        activeEntry[0] = root;
        activeEntry[1] = s1;
        int b2 = ZipIterator.sample();
        int b3 = ZipIterator.sample();
        Boolean active = (Boolean) MemoryLimit.check(1176862082, b2, ZipIterator.sample(), b3, ZipIterator.sample(), activeArgs, -1176862082);
        activeEntry[2] = active;
        active.booleanValue();
        int a18 = SeedCounter.next();
        int a19 = SeedCounter.next();
        int a20 = SeedCounter.next();
        EntryBuilder activeNode = (EntryBuilder) EntryBuilder.dispatch(activeEntry, SeedCounter.next(), 980704353, a20, a18, a19, -980704348);
        Object[] rootArgs = {root};
        int a21 = SeedCounter.next();
        int a22 = SeedCounter.next();
        int a23 = SeedCounter.next();
        // The last dispatch takes only the root and returns a JSONObject. Its toString gives the
        // compact JSON text wrapped in the NamedValue.
        String json = ((JSONObject) EntryBuilder.dispatch(rootArgs, SeedCounter.next(), 1047425996, a23, a21, a22, -1047425990)).toString();
        NamedValue token = new NamedValue(json);
        stateC = (stateD + 95) % 128;
        return token;
    }

    @Override
    public final Object apply(Object obj) { stateD = (stateC + 47) % 128; NamedValue r = buildSession((CallIdSource) obj); stateC = (stateD + 69) % 128; return r; }
    
    /**
     * The cast to T is erased, so any Throwable, checked or not, propagates unchanged. The
     * RuntimeException return type lets callers write throw rethrow$(...), so the compiler sees
     * that the path ends.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable ex) throws T { throw (T) ex; }
}
