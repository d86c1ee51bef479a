/*
 * Converts a ResponseEnvelope to and from an org.json JSONObject. The JSON key names are held as
 * int arrays, and decrypt turns each one into a String every time it is used. toJson passes a
 * builder through a chain of EntryBuilder.dispatch calls: one creates it, one adds each of text,
 * code and id, putError adds an optional error, and a last call yields the JSONObject. fromJson
 * reads an optional error message and an optional id, and requires text and code. decrypt finds
 * its helper methods by reflection through MethodLookup, using a cached Method when one is
 * available.
 */
package app.tango.core;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

import org.json.JSONObject;

public final class PayloadJson {

    // region Serialization

    public static JSONObject toJson(ResponseEnvelope envelope) {
        // Each entry point steps one pair of the static counters. Here stateE is set from stateF
        // modulo 128, and stateF is set back from stateE before the method returns.
        stateE = (stateF + 37) % 128;
        Object[] finishArgs = new Object[1];
        Object[] idArgs = new Object[3];
        Object[] codeArgs = new Object[3];
        Object[] textArgs = new Object[3];
        Object[] createArgs = new Object[0];
        int noise = Noise.next();
        int noise1 = Noise.next();
        int noise2 = Noise.next();
        // An empty argument array makes dispatch create the initial builder. Each later call takes
        // the previous builder in slot 0, a decoded key in slot 1 and the envelope value in slot
        // 2.
        textArgs[0] = (EntryBuilder) EntryBuilder.dispatch(createArgs, Noise.next(), -2078171585, noise2, noise, noise1, 2078171595);
        int[] textName = {1413540818, 961638453, 1062988737, 385537316, 1442641813, -1116124799};
        float maxVolume = AudioTrack.getMaxVolume();
        int textLength = 6 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
        Object[] textOut = new Object[1];
        // decrypt writes the key into textOut[0]. fromJson uses this same int array to read the
        // text field back.
        decrypt(textName, textLength, textOut);
        textArgs[1] = ((String) textOut[0]).intern();
        textArgs[2] = envelope.text;
        int noise3 = Noise.next();
        int noise4 = Noise.next();
        int noise5 = Noise.next();
        // The text entry uses the same dispatch ids as the error entry in putError. The code and
        // id entries below share a second pair of ids.
        codeArgs[0] = (EntryBuilder) EntryBuilder.dispatch(textArgs, Noise.next(), 1377226686, noise5, noise3, noise4, -1377226685);
        int[] codeName = {-1673935956, -1648450070, 2095787167, 1637201865, 519179500, -1767308650, -1252332275, 304276867};
        int codeLength = 10 - (android.os.Process.myTid() >> 22);
        Object[] codeOut = new Object[1];
        decrypt(codeName, codeLength, codeOut);
        codeArgs[1] = ((String) codeOut[0]).intern();
        codeArgs[2] = envelope.code;
        int noise6 = Noise.next();
        int noise7 = Noise.next();
        int noise8 = Noise.next();
        idArgs[0] = (EntryBuilder) EntryBuilder.dispatch(codeArgs, Noise.next(), 1513058459, noise8, noise6, noise7, -1513058451);
        int[] idName = {597103286, 1124156651, -305590771, 974580170, 1121489723, -1661904031};
        int idLength = 8 - (ViewConfiguration.getWindowTouchSlop() >> 8);
        Object[] idOut = new Object[1];
        decrypt(idName, idLength, idOut);
        idArgs[1] = ((String) idOut[0]).intern();
        idArgs[2] = envelope.id;
        int noise9 = Noise.next();
        int noise10 = Noise.next();
        int noise11 = Noise.next();
        EntryBuilder builder = (EntryBuilder) EntryBuilder.dispatch(idArgs, Noise.next(), 1513058459, noise11, noise9, noise10, -1513058451);
        finishArgs[0] = builder;
        // The error entry is added only when notice holds a value. It goes onto the builder
        // returned after the id entry.
        envelope.notice.ifPresent(error -> putError(builder, (MessageError) error));
        int noise12 = Noise.next();
        int noise13 = Noise.next();
        int noise14 = Noise.next();
        // A one-slot argument array with these ids turns the finished builder into the JSONObject
        // that is returned.
        JSONObject response = (JSONObject) EntryBuilder.dispatch(finishArgs, Noise.next(), 1047425996, noise14, noise12, noise13, -1047425990);
        int next = stateE + 101;
        stateF = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return response;
    }

    /**
     * Both branches build the same error-key array and pass error.msg. They differ only in the
     * character count given to decrypt.
     */
    private static void putError(EntryBuilder builder, MessageError error) {
        int next = stateF + 25;
        stateE = next % 128;
        Object result;
        if (next % 2 != 0) {
            int[] errorName = {1020364307, -1746986951, 1537784984, -1386674271, 1815678970, -2007746102, -672747838,
                    -1477910846, -1216726539, -2140979134, 285314595, -702334115};
            int length = 0 / (ViewConfiguration.getScrollBarFadeDuration() << 109);
            Object[] args = new Object[3];
            args[0] = builder;
            Object[] out = new Object[1];
            decrypt(errorName, length, out);
            args[1] = ((String) out[0]).intern();
            args[2] = error.msg;
            int noise = Noise.next();
            int noise1 = Noise.next();
            int noise2 = Noise.next();
            result = EntryBuilder.dispatch(args, Noise.next(), 1377226686, noise2, noise, noise1, -1377226685);
        } else {
            int[] errorName = {1020364307, -1746986951, 1537784984, -1386674271, 1815678970, -2007746102, -672747838,
                    -1477910846, -1216726539, -2140979134, 285314595, -702334115};
            int length = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 17;
            Object[] args = new Object[3];
            args[0] = builder;
            Object[] out = new Object[1];
            decrypt(errorName, length, out);
            args[1] = ((String) out[0]).intern();
            args[2] = error.msg;
            int noise = Noise.next();
            int noise1 = Noise.next();
            int noise2 = Noise.next();
            result = EntryBuilder.dispatch(args, Noise.next(), 1377226686, noise2, noise, noise1, -1377226685);
        }
        EntryBuilder updated = (EntryBuilder) result;
    }

    // endregion

    // region Deserialization

    public static ResponseEnvelope fromJson(JSONObject json) {
        // Any Throwable, including the checked JSONException from getString and getInt, is
        // rethrown unchanged through sneakyThrow, so the method declares no exceptions.
        try {
            int next = stateF + 81;
            stateE = next % 128;
            Label<MessageError> error;
            boolean hasError;
            // Both branches start with an empty error and only test whether the error key is
            // present. They differ only in the count passed to decrypt.
            if (next % 2 != 0) {
                error = Label.empty();
                int[] errorName = {1020364307, -1746986951, 1537784984, -1386674271, 1815678970, -2007746102, -672747838,
                        -1477910846, -1216726539, -2140979134, 285314595, -702334115};
                float maxVolume = AudioTrack.getMaxVolume();
                int length = 81 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                Object[] out = new Object[1];
                decrypt(errorName, length, out);
                hasError = json.has(((String) out[0]).intern());
            } else {
                error = Label.empty();
                int[] errorName = {1020364307, -1746986951, 1537784984, -1386674271, 1815678970, -2007746102, -672747838,
                        -1477910846, -1216726539, -2140979134, 285314595, -702334115};
                float maxVolume = AudioTrack.getMaxVolume();
                int length = 18 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                Object[] out = new Object[1];
                decrypt(errorName, length, out);
                hasError = json.has(((String) out[0]).intern());
            }
            // A present key turns its string value into the MessageError. A missing key leaves
            // error empty and is not treated as a failure.
            if (hasError) {
                int[] errorName = {1020364307, -1746986951, 1537784984, -1386674271, 1815678970, -2007746102, -672747838,
                        -1477910846, -1216726539, -2140979134, 285314595, -702334115};
                int length = 17 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                Object[] out = new Object[1];
                decrypt(errorName, length, out);
                String msg = json.getString(((String) out[0]).intern());
                error = Label.of(new MessageError(msg));
            }

            // id is optional in the same way: if its key is absent, it stays Label.empty().
            Label<Integer> id = Label.empty();
            int[] idName = {597103286, 1124156651, -305590771, 974580170, 1121489723, -1661904031};
            int idLength = 8 - KeyEvent.getDeadChar(0, 0);
            Object[] idOut = new Object[1];
            decrypt(idName, idLength, idOut);
            if (json.has(((String) idOut[0]).intern())) {
                stateF = (stateE + 57) % 128;
                int[] idName1 = {597103286, 1124156651, -305590771, 974580170, 1121489723, -1661904031};
                int idLength1 = 8 - (ViewConfiguration.getLongPressTimeout() >> 16);
                Object[] idOut1 = new Object[1];
                decrypt(idName1, idLength1, idOut1);
                id = Label.of(json.getInt(((String) idOut1[0]).intern()));
            }

            int[] textName = {1413540818, 961638453, 1062988737, 385537316, 1442641813, -1116124799};
            int textLength = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 5;
            Object[] textOut = new Object[1];
            decrypt(textName, textLength, textOut);
            // text and code are required. getString and getInt throw when the key is missing or
            // its value can't be converted, and the exception leaves the method through the catch
            // below.
            String text = json.getString(((String) textOut[0]).intern());
            int[] codeName = {-1673935956, -1648450070, 2095787167, 1637201865, 519179500, -1767308650, -1252332275,
                    304276867};
            // combineMeasuredStates(0, 0) ORs its two arguments and gives 0, so the count here is
            // 10, within the 12 chars this 8-int array decodes to.
            int codeLength = View.combineMeasuredStates(0, 0) + 10;
            Object[] codeOut = new Object[1];
            decrypt(codeName, codeLength, codeOut);
            int code = json.getInt(((String) codeOut[0]).intern());

            return new ResponseEnvelope(text, code, id, error);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // endregion

    // region String Decryption

    // Runs the encrypted blocks through 16 Feistel rounds keyed by the key table and stores
    // the first `length` characters of the result in out[0].
    private static void decrypt(int[] encrypted, int length, Object[] out) {
        // decrypt reads encrypted in pairs of ints from index 2 onward, and each pair yields four
        // chars. The first pair only feeds the chaining XOR of the first block, so a 6-int array
        // decodes to 8 chars. length may reach chars.length, which is 2 * encrypted.length; any
        // higher value makes new String throw.
        try {
            CipherState state = new CipherState();
            char[] buf = new char[4];
            char[] chars = new char[encrypted.length * 2];
            int[] keyTable = intTable;
            Class<Integer> intType = int.class;
            if (keyTable != null) {
                int len = keyTable.length;
                int[] newTable = new int[len];
                // Each key-table entry is replaced by the int returned when the method cached
                // under -38334777 is invoked statically with that entry. On a cache miss,
                // MethodLookup.resolve supplies the method.
                for (int i = 0; i < len; i++) {
                    int value;
                    try {
                        Object[] args = {keyTable[i]};
                        Object method = MethodLookup.getCached(-38334777);
                        if (method == null) {
                            long time = SystemClock.currentThreadTimeMillis();
                            method = MethodLookup.resolve((char) ((time < -1L ? -1 : time == -1L ? 0 : 1) - 1),
                                    TextUtils.indexOf("", "") + 37, Color.red(0) + 384, 1545237773, false, "j",
                                    new Class[]{intType});
                        }
                        value = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    newTable[i] = value;
                }
                keyTable = newTable;
            }
            // roundKeys is sized from the first converted table but filled from a second
            // conversion done the same way. arraycopy copies keyTable.length entries, so both
            // tables must be the same length.
            int[] roundKeys = new int[keyTable.length];
            int[] keyTable1 = intTable;
            if (keyTable1 != null) {
                stateB = (stateA + 121) % 128;
                int len = keyTable1.length;
                int[] newTable = new int[len];
                for (int i = 0; i < len; i++) {
                    int value;
                    try {
                        Object[] args = {keyTable1[i]};
                        Object method = MethodLookup.getCached(-38334777);
                        if (method == null) {
                            char id = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
                            float maxVolume = AudioTrack.getMaxVolume();
                            method = MethodLookup.resolve(id, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 36,
                                    384 - TextUtils.indexOf("", "", 0), 1545237773, false, "j", new Class[]{intType});
                        }
                        value = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    newTable[i] = value;
                }
                keyTable1 = newTable;
            }
            System.arraycopy(keyTable1, 0, roundKeys, 0, keyTable.length);
            // Starting at 2 skips the first pair, which serves only as chaining input for the
            // first block.
            state.index = 2;
            while (true) {
                int index = state.index;
                if (index >= encrypted.length) {
                    out[0] = new String(chars, 0, length);
                    stateB = (stateA + 25) % 128;
                    return;
                }
                int block = encrypted[index];
                char ch0 = buf[0] = (char) (block >> 16);
                char ch1 = buf[1] = (char) block;
                char ch2 = buf[2] = (char) (encrypted[index + 1] >> 16);
                index++;
                char ch3 = buf[3] = (char) encrypted[index];
                // Rejoining the high and low 16-bit chars rebuilds each int exactly, so left
                // equals encrypted[index] and right equals encrypted[index + 1].
                state.left = (ch0 << 16) + ch1;
                state.right = (ch2 << 16) + ch3;
                // Counting round from 17 down to 2 gives 16 rounds, using roundKeys[17] through
                // roundKeys[2] in that order. roundKeys[1] and roundKeys[0] are kept for the final
                // step, so an 18-entry table is used once per block.
                int round = 17;
                while (round > 1) {
                    int next = stateA + 91;
                    stateB = next % 128;
                    if (next % 2 == 0) {
                        int mixed = CipherState.mix(state.left ^= roundKeys[round]);
                        int value;
                        try {
                            Object[] args = new Object[4];
                            args[3] = state;
                            args[2] = state;
                            args[1] = mixed;
                            args[0] = state;
                            Object method = MethodLookup.getCached(280438538);
                            if (method == null) {
                                char id = (char) Color.alpha(0);
                                int nameLength = 38 - TextUtils.getOffsetAfter("", 0);
                                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                int position = 2221 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
                                byte size = (byte) 0;
                                byte offset = (byte) size;
                                method = MethodLookup.resolve(id, nameLength, position, -1323672384, false,
                                        decodeString(size, offset, (byte) offset),
                                        new Class[]{Object.class, intType, Object.class, Object.class});
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        state.left = state.right;
                        state.right = value;
                        round += 87;
                        continue;
                    }
                    // Each round XORs left with its round key and passes the mixed value and the
                    // state to the resolved round method. It then moves right into left and puts
                    // the method's result into right.
                    int mixed = CipherState.mix(state.left ^= roundKeys[round]);
                    int value;
                    try {
                        Object[] args = new Object[4];
                        args[3] = state;
                        args[2] = state;
                        args[1] = mixed;
                        args[0] = state;
                        Object method = MethodLookup.getCached(280438538);
                        if (method == null) {
                            char id = (char) View.MeasureSpec.getSize(0);
                            int nameLength = -16777178 - Color.rgb(0, 0, 0);
                            int position = 2221 - (android.os.Process.myTid() >> 22);
                            byte size = (byte) 0;
                            byte offset = (byte) size;
                            method = MethodLookup.resolve(id, nameLength, position, -1323672384, false,
                                    decodeString(size, offset, (byte) offset),
                                    new Class[]{Object.class, intType, Object.class, Object.class});
                        }
                        value = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    state.left = state.right;
                    state.right = value;
                    round--;
                }
                // After the last round, the final swap is undone. Then right is XORed with
                // roundKeys[1] and left with roundKeys[0].
                int left = state.left;
                int swapped = state.left = state.right;
                state.right = left;
                int right = state.right = left ^ roundKeys[1];
                // left is also XORed with the first int of the preceding pair, which chains each
                // block to the one before it.
                state.left = (state.left = swapped ^ roundKeys[0]) ^ encrypted[state.index - 2];
                int slot;
                try {
                    Object[] args = {state};
                    Object method = MethodLookup.getCached(1083946951);
                    if (method == null) {
                        char id = (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 60798);
                        int nameLength = Color.blue(0) + 48;
                        int position = Color.green(0) + 1657;
                        byte size = (byte) 0;
                        byte offset = (byte) size;
                        method = MethodLookup.resolve(id, nameLength, position, -516502515, false,
                                decodeString(size, offset, (byte) (offset + 1)), new Class[]{Object.class});
                    }
                    // The index of the word that is XORed into the right half comes from a
                    // reflectively resolved method given the state.
                    slot = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                int mixedRight = right ^ encrypted[slot];
                state.right = mixedRight;
                int mixedLeft = state.left;
                char first = buf[0] = (char) (mixedLeft >>> 16);
                buf[1] = (char) mixedLeft;
                buf[2] = (char) (mixedRight >>> 16);
                buf[3] = (char) mixedRight;
                int position = state.index;
                // The four chars go to chars starting at (index - 2) * 2: index 2 fills
                // chars[0..3], and index 4 fills chars[4..7].
                chars[(position - 2) * 2] = first;
                chars[(position - 2) * 2 + 1] = buf[1];
                chars[(position - 2) * 2 + 2] = buf[2];
                chars[(position - 2) * 2 + 3] = buf[3];
                // Advancing by two moves on to the next pair, and the loop ends once index reaches
                // encrypted.length. Arrays therefore need an even number of ints, or
                // encrypted[index + 1] would run past the end on the last pair.
                state.index = position + 2;
            }
        } catch (Throwable t) {
            // A cause unwrapped from any reflective call leaves decrypt unchanged through
            // sneakyThrow.
            throw sneakyThrow(t);
        }
    }

    // endregion

    // region Class Data

    private static byte[] byteTable = null;

    private static int hashSeed = 0;

    /**
     * Three counter pairs. Each path sets one member of a pair from the other plus a constant,
     * modulo 128, so the values stay in 0..127.
     */
    private static int stateA = 0;
    private static int stateB = 1;
    private static int stateC = 0;
    private static int stateD = 1;
    private static int stateE = 0;
    private static int stateF = 1;

    /**
     * decrypt reads this as the source of its round keys. initIntTable sets it to 18 entries
     * during class initialization.
     */
    private static int[] intTable;

    static {
        // Class initialization fills both tables before any static method of this class can run,
        // so decrypt and decodeString find them already set.
        initByteTable();
        stateA = 0;
        stateB = 1;
        stateC = 0;
        stateD = 1;
        stateE = 0;
        stateF = 1;
        initIntTable();
        KeyEvent.getMaxKeyCode();
        AudioTrack.getMaxVolume();
        ViewConfiguration.getMinimumFlingVelocity();
        KeyEvent.getModifierMetaStateMask();
        int next = stateC + 71;
        stateD = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    // Builds a short string by summing the deltas of the byte table.
    private static String decodeString(int len, int offset, short key) {
        // Every call in decrypt passes len 0, which makes resultLen 0. The loop then stores the
        // single byte ref = 109 - key and breaks before it reads byteTable. new String(byte[],
        // int) widens each byte to a char whose high byte is 0.
        byte[] data = byteTable;
        int ref = 109 - key;
        int resultLen = len * 3;
        byte[] result = new byte[resultLen + 1];
        int idx = -1;
        // For a larger len, each further byte adds the next delta from byteTable, starting at
        // index 4 - 2 * offset. The table must therefore hold len * 3 entries past that start.
        int pos = 4 - offset * 2;
        if (data == null) {
            pos += 1;
            ref += resultLen;
        }
        while (true) {
            idx++;
            result[idx] = (byte) ref;
            if (idx == resultLen) break;
            int step = data[pos];
            pos++;
            ref += step;
        }
        return new String(result, 0);
    }

    static void initIntTable() {
        // Round key table (placeholder values).
        intTable = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    }

    static void initByteTable() {
        byte[] bytes = new byte[4];
        bytes[0] = 73;
        bytes[1] = -61;
        bytes[2] = -19;
        bytes[3] = 13;
        byteTable = bytes;
        hashSeed = 239;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is inferred as an unchecked type, callers can write throw sneakyThrow(t) for
        // checked exceptions. The declared RuntimeException return value is never produced.
        throw (T) thrown;
    }

    // endregion

}
