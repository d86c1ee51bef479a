/*
 * Builds a JSONObject that lists hex digests of a key's certificates and, when present, a signer
 * string. buildPayload maps each certificate in key.certificates through certificateDigests,
 * flattens the per-certificate results into one iterable, and copies it into a JSONArray. That
 * array goes into an EntryBuilder under a name produced by decryptString, appendValue then adds
 * the optional signer, and the builder finally yields the JSONObject. Most operations go through
 * dispatch methods of other classes, which take an argument array, an operation constant and
 * sampled noise values. The static counter pairs are read and rewritten on every call, so their
 * parity at a call decides which branch runs.
 */
package app.tango.core;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PayloadBuilder {
    /**
     * Filled by initTable from the static initializer and read only by decodeBytes, which has a
     * separate path for a null table.
     */
    private static byte[] decodeTable = null;
    private static int tableOffset = 0;
    /**
     * decryptString reads one of decryptCounter and decryptState and writes the other, modulo 128,
     * so both stay in 0..127.
     */
    private static int decryptCounter;
    private static int decryptState;
    /**
     * branchCounter and branchState work the same way for appendValue, certificateDigests and
     * buildPayload, and each method's parity check depends on what the previous call left here.
     */
    private static int branchCounter;
    private static int branchState;
    /**
     * keyLong, keyInt and keyChar are each XORed with the same 64-bit mask in decryptString and
     * folded into every output char.
     */
    private static long keyLong;
    private static int keyInt;
    private static char keyChar;

    static {
        // Runs before the counters are set, so decodeTable exists before any method of the class
        // can call decodeBytes.
        initTable();
        decryptCounter = 0;
        decryptState = 1;
        branchCounter = 0;
        branchState = 1;
        keyLong = -3043238474356801243L;
        keyInt = 959004965;
        keyChar = '\u9cbc';
    }

    // Builds a short name by walking the byte table and subtracting each entry from a running value.
    private static String decodeBytes(int startIndex, short count, byte delta) {
        byte[] table = PayloadBuilder.decodeTable;
        // The running byte starts at delta + 102, and each later byte is the previous one minus
        // the next table entry.
        int current = delta + 102;
        // A startIndex of 0 gives position 4, the first table entry read.
        int position = 4 - startIndex * 4;
        // A count of 0 gives a one-byte result; every caller in this class passes 0, so only the
        // starting byte is written and the table is never read.
        int length = 1 - count * 2;
        byte[] result = new byte[length];
        decode: {
            int step;
            int written;
            // With no table, the first step subtracts the result length from the starting value
            // instead of storing the starting value unchanged.
            if (table == null) {
                step = length;
                written = 0;
            } else {
                int slot = 0;
                written = slot + 1;
                result[slot] = (byte) current;
                if (written == length) {
                    break decode;
                }
                step = table[position];
            }
            while (true) {
                current += -step;
                position++;
                int slot = written;
                written = slot + 1;
                result[slot] = (byte) current;
                if (written == length) {
                    break;
                }
                step = table[position];
            }
        }
        // The hibyte constructor puts 0 in the high byte, so each byte becomes the char with the
        // same low eight bits.
        return new String(result, 0);
    }

    /**
     * Puts value into builder under a name from decryptString by calling EntryBuilder.dispatch
     * with a fixed operation pair; the two parity branches differ only in the Gravity arguments
     * that produce keyShift.
     */
    private static void appendValue(EntryBuilder builder, String value) {
        int branch = branchCounter + 119;
        branchState = branch % 128;
        Object result;
        if (branch % 2 == 0) {
            // lastIndexOf on an empty string finds nothing and returns -1, so tableShift is 0.
            int tableShift = -1 - TextUtils.lastIndexOf("", '8', 0);
            char keyShift = (char) Gravity.getAbsoluteGravity(1, 1);
            Object[] putArgs = new Object[3];
            putArgs[0] = builder;
            Object[] decoded = new Object[1];
            decryptString(tableShift, "\0\0\0\0", "", keyShift,
                    "", decoded);
            // The decoded name is interned before use as the entry key.
            putArgs[1] = ((String) decoded[0]).intern();
            putArgs[2] = value;
            int noise1 = JsonObjectNoise.sample();
            int noise2 = JsonObjectNoise.sample();
            int noise3 = JsonObjectNoise.sample();
            result = EntryBuilder.dispatch(putArgs, JsonObjectNoise.sample(), 1377226686, noise3, noise1, noise2, -1377226685);
        } else {
            int tableShift = -1 - TextUtils.lastIndexOf("", '0', 0);
            char keyShift = (char) Gravity.getAbsoluteGravity(0, 0);
            Object[] putArgs = new Object[3];
            putArgs[0] = builder;
            Object[] decoded = new Object[1];
            decryptString(tableShift, "\0\0\0\0", "", keyShift,
                    "", decoded);
            putArgs[1] = ((String) decoded[0]).intern();
            putArgs[2] = value;
            int noise1 = JsonObjectNoise.sample();
            int noise2 = JsonObjectNoise.sample();
            int noise3 = JsonObjectNoise.sample();
            result = EntryBuilder.dispatch(putArgs, JsonObjectNoise.sample(), 1377226686, noise3, noise1, noise2, -1377226685);
        }
        EntryBuilder updated = (EntryBuilder) result;
        int branch1 = branchCounter + 41;
        branchState = branch1 % 128;
        if (branch1 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Writes its result into result[0], because the method has no return value. Key, table and
     * encoded text are turned into char arrays, the copies are adjusted by keyShift and
     * tableShift, and then each input char is combined with a key char chosen by state.
     */
    private static void decryptString(int tableShift, String tableText, String encoded, char keyShift, String keyText, Object[] result) {
        try {
            Object keySource;
            if (keyText != null) {
                int branch = decryptCounter + 95;
                decryptState = branch % 128;
                if (branch % 2 == 0) {
                    keyText.toCharArray();
                    throw null;
                }
                keySource = keyText.toCharArray();
            } else {
                keySource = keyText;
            }
            char[] keyChars = (char[]) keySource;
            char[] encodedChars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            Object tableSource;
            if (tableText != null) {
                decryptCounter = (decryptState + 93) % 128;
                tableSource = tableText.toCharArray();
            } else {
                tableSource = tableText;
            }
            char[] tableChars = (char[]) tableSource;
            CipherState state = new CipherState();
            int keyLength = keyChars.length;
            char[] key = new char[keyLength];
            int tableLength = tableChars.length;
            char[] table = new char[tableLength];
            // Working copies are edited in place during the loop, so the caller's arrays are never
            // touched.
            System.arraycopy(keyChars, 0, key, 0, keyLength);
            System.arraycopy(tableChars, 0, table, 0, tableLength);
            // Only key[0] and table[2] are shifted before the loop starts.
            key[0] ^= keyShift;
            table[2] += (char) tableShift;
            int length = encodedChars.length;
            char[] decoded = new char[length];
            state.index = 0;
            // Each pass first fetches tableIndex and keyIndex, then runs the mix and swap steps,
            // writes one output char and advances state.index by one.
            while (state.index < length) {
                Throwable failure;
                step: {
                    int keyIndex;
                    int tableIndex;
                    try {
                        Object[] tableIndexArgs = {state};
                        // Each helper method is looked up in MethodCache by an id and, on a miss,
                        // loaded with a seed, size, offset, id and a one-char name from
                        // decodeBytes.
                        Object tableIndexMethod = MethodCache.get(130251261);
                        if (tableIndexMethod == null) {
                            // Thread priorities range from -20 to 19, so adding 20 and shifting
                            // right by 6 yields seed 0.
                            char seed = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                            int size = (ViewConfiguration.getEdgeSlop() >> 16) + 37;
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            // Thread CPU time is not negative, so the sign term is 0 or 1 and the
                            // offset is 3337 or 3338.
                            int offset = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)
                                    + 3337;
                            byte zero = (byte) 0;
                            byte start = (byte) zero;
                            tableIndexMethod = MethodCache.load(seed, size, offset, -1502739913, false, decodeBytes(zero, start, (byte) (start + 2)),
                                    new Class[]{Object.class});
                        }
                        tableIndex = (Integer) ((Method) tableIndexMethod).invoke(null, tableIndexArgs);
                        Object[] keyIndexArgs = {state};
                        Object keyIndexMethod = MethodCache.get(-1897993565);
                        if (keyIndexMethod == null) {
                            char seed = (char) View.resolveSizeAndState(0, 0, 0);
                            int size = Color.alpha(0) + 35;
                            long cpuTime = android.os.Process.getElapsedCpuTime();
                            // The sign of the elapsed CPU time gives offset 1291 at zero and 1290
                            // when positive.
                            int offset = 1291 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1);
                            byte zero = (byte) 0;
                            byte start = (byte) zero;
                            keyIndexMethod = MethodCache.load(seed, size, offset, 796103017, false, decodeBytes(zero, start, (byte) (start + 3)),
                                    new Class[]{Object.class});
                        }
                        keyIndex = (Integer) ((Method) keyIndexMethod).invoke(null, keyIndexArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break step;
                    }
                    // The key char at state.index % 4 is multiplied by 32718 and passed to the mix
                    // method along with the table char and state.
                    int keyMix = key[state.index % 4] * 32718;
                    char tableChar = table[tableIndex];
                    Object[] mixArgs;
                    Object mixMethod;
                    try {
                        mixArgs = new Object[3];
                        mixArgs[2] = (int) tableChar;
                        mixArgs[1] = keyMix;
                        mixArgs[0] = state;
                        mixMethod = MethodCache.get(-1739778167);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break step;
                    }
                    Class<Integer> intType = int.class;
                    try {
                        if (mixMethod == null) {
                            char seed = (char) (ExpandableListView.getPackedPositionType(0L) + 65209);
                            float complex = TypedValue.complexToFloat(0);
                            // complexToFloat(0) is 0.0, so the sign term is 0 and size is 31.
                            int size = (complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1) + 31;
                            int offset = 2733 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                            byte zero = (byte) 0;
                            byte start = (byte) zero;
                            mixMethod = MethodCache.load(seed, size, offset, 971009091, false, decodeBytes(zero, start, (byte) (start + 1)),
                                    new Class[]{Object.class, intType, intType});
                        }
                        ((Method) mixMethod).invoke(null, mixArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break step;
                    }
                    // The swap method combines the scaled key char at keyIndex with
                    // table[tableIndex] and returns a char that replaces table[keyIndex].
                    int swapMix = key[keyIndex] * 32718;
                    char swapChar = table[tableIndex];
                    char swapped;
                    try {
                        Object[] swapArgs = new Object[2];
                        swapArgs[1] = (int) swapChar;
                        swapArgs[0] = swapMix;
                        Object swapMethod = MethodCache.get(-1468712048);
                        if (swapMethod == null) {
                            char seed = (char) TextUtils.indexOf("", "", 0, 0);
                            int size = 35 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                            int offset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1290;
                            byte zero = (byte) 0;
                            byte start = (byte) zero;
                            swapMethod = MethodCache.load(seed, size, offset, 165167194, false, decodeBytes(zero, start, (byte) start), new Class[]{intType, intType});
                        }
                        swapped = (Character) ((Method) swapMethod).invoke(null, swapArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break step;
                    }
                    table[keyIndex] = swapped;
                    // state.output, set by the mix call, becomes the new key char at keyIndex and
                    // the base of this output char.
                    char mixed = key[keyIndex] = state.output;
                    int position = state.index;
                    // The output char is state.output XOR the encoded char XOR the three masked
                    // key fields, truncated to 16 bits.
                    decoded[position] = (char) (int) (mixed ^ encodedChars[position] ^ (keyLong ^ 0xd5c43ebb39294125L)
                            ^ (int) (PayloadBuilder.keyInt ^ 0xd5c43ebb39294125L) ^ (char) (int) (PayloadBuilder.keyChar ^ 0xd5c43ebb39294125L));
                    state.index = position + 1;
                    continue;
                }
                // Method.invoke wraps exceptions thrown by the target in
                // InvocationTargetException, so the cause is rethrown when present and the raw
                // throwable otherwise.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            result[0] = new String(decoded);
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, leaves through sneakyThrow without being
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Replaces decodeTable with an empty array and sets tableOffset; called once from the static
     * initializer.
     */
    static void initTable() {
        decodeTable = new byte[]{};
        tableOffset = 98;
    }

    // Turns the certificate's encoded bytes into an iterable of hex-encoded values.
    private static Iterable certificateDigests(Certificate certificate) {
        int branch = branchState + 111;
        branchCounter = branch % 128;
        if (branch % 2 == 0) {
            Object[] mapArgs = new Object[2];
            // lazySupplier runs getEncoded, with CertificateEncodingException named for it, and
            // returns an Outcome whose flatMap result is passed with Digests.DEFAULT to
            // Label.dispatch.
            Object[] digestArgs = {((Outcome) CallDispatcher.lazySupplier(certificate::getEncoded, CertificateEncodingException.class).get()).flatMap(),
                    Digests.DEFAULT};
            int noise1 = SequenceNoise.sample();
            int noise2 = SequenceNoise.sample();
            int noise3 = SequenceNoise.sample();
            mapArgs[0] = (Label) Label.dispatch(1942207406, noise1, noise2, SequenceNoise.sample(), noise3, digestArgs, -1942207405);
            // Each digest byte array is mapped to its hex string by a second Label.dispatch call
            // with the same operation constants.
            mapArgs[1] = (CollectionMapper) encoded -> HexEncoder.toHex((byte[]) encoded);
            int noise4 = SequenceNoise.sample();
            int noise5 = SequenceNoise.sample();
            int noise6 = SequenceNoise.sample();
            Label digests = (Label) Label.dispatch(1942207406, noise4, noise5, SequenceNoise.sample(), noise6, mapArgs, -1942207405);
            branchState = (branchCounter + 105) % 128;
            return digests;
        }
        Object[] mapArgs = new Object[2];
        Object[] digestArgs = {((Outcome) CallDispatcher.lazySupplier(certificate::getEncoded, CertificateEncodingException.class).get()).flatMap(), Digests.DEFAULT};
        int noise1 = SequenceNoise.sample();
        int noise2 = SequenceNoise.sample();
        int noise3 = SequenceNoise.sample();
        mapArgs[0] = (Label) Label.dispatch(1942207406, noise1, noise2, SequenceNoise.sample(), noise3, digestArgs, -1942207405);
        mapArgs[1] = (CollectionMapper) encoded -> HexEncoder.toHex((byte[]) encoded);
        int noise4 = SequenceNoise.sample();
        int noise5 = SequenceNoise.sample();
        int noise6 = SequenceNoise.sample();
        Label digests = (Label) Label.dispatch(1942207406, noise4, noise5, SequenceNoise.sample(), noise6, mapArgs, -1942207405);
        throw null;
    }

    /**
     * Needs key.certificates to be non-null and key.signer to be non-null, because both are read
     * directly.
     */
    public static JSONObject buildPayload(CertificateKey key) {
        branchCounter = (branchState + 87) % 128;
        Object[] buildArgs = new Object[1];
        Object[] putArgs = new Object[3];
        Object[] toArrayArgs = new Object[1];
        Object[] addAllArgs = new Object[2];
        // MappedIterable.of applies certificateDigests per certificate, and the Flattener call
        // joins the per-certificate iterables into one.
        Object[] flattenArgs = {MappedIterable.of(certificate -> certificateDigests((Certificate) certificate), key.certificates)};
        int noise1 = FlattenNoise.sample();
        int noise2 = FlattenNoise.sample();
        Iterable digests = (Iterable) Flattener.dispatch(FlattenNoise.sample(), noise2, FlattenNoise.sample(), 304442781, flattenArgs, -304442780, noise1);
        Object[] createArgs = new Object[0];
        int noise3 = JsonObjectNoise.sample();
        int noise4 = JsonObjectNoise.sample();
        int noise5 = JsonObjectNoise.sample();
        // An empty argument array with this operation pair yields a fresh EntryBuilder.
        EntryBuilder builder = (EntryBuilder) EntryBuilder.dispatch(createArgs, JsonObjectNoise.sample(), -2078171585, noise5, noise3, noise4, 2078171595);
        // For touch slops below 256 the shift adds nothing, so tableShift is 1820013785.
        int tableShift = (ViewConfiguration.getWindowTouchSlop() >> 8) + 1820013785;
        char keyShift = (char) (23466 - KeyEvent.keyCodeFromString(""));
        Object[] decoded = new Object[1];
        decryptString(tableShift, "\0\0\0\0",
                "",
                keyShift, "", decoded);
        String name = ((String) decoded[0]).intern();
        Object[] newArrayArgs = new Object[0];
        int noise6 = JsonArrayNoise.sample();
        int noise7 = JsonArrayNoise.sample();
        int noise8 = JsonArrayNoise.sample();
        // A new JSON array builder is created first and then receives every digest in one
        // addAll-style call.
        addAllArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.dispatch(-1102729983, noise7, JsonArrayNoise.sample(), noise6, noise8, newArrayArgs, 1102729990);
        addAllArgs[1] = digests;
        int noise9 = JsonArrayNoise.sample();
        int noise10 = JsonArrayNoise.sample();
        int noise11 = JsonArrayNoise.sample();
        toArrayArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.dispatch(1560219733, noise10, JsonArrayNoise.sample(), noise9, noise11, addAllArgs, -1560219733);
        putArgs[0] = builder;
        putArgs[1] = name;
        int noise12 = JsonArrayNoise.sample();
        int noise13 = JsonArrayNoise.sample();
        int noise14 = JsonArrayNoise.sample();
        // The filled array builder is turned into the JSONArray stored as the value of the
        // decrypted name.
        putArgs[2] = (JSONArray) JsonArrayBuilder.dispatch(-1904313851, noise13, JsonArrayNoise.sample(), noise12, noise14, toArrayArgs, 1904313853);
        int noise15 = JsonObjectNoise.sample();
        int noise16 = JsonObjectNoise.sample();
        int noise17 = JsonObjectNoise.sample();
        // Stores name and digest array, returning the builder that both the signer lambda and the
        // final build use.
        EntryBuilder filled = (EntryBuilder) EntryBuilder.dispatch(putArgs, JsonObjectNoise.sample(), 1726621944, noise17, noise15, noise16, -1726621937);
        buildArgs[0] = filled;
        // The signer is added before the build call below; adding it after the JSONObject is
        // produced would leave it out of the payload.
        key.signer.ifPresent(value -> appendValue(filled, (String) value));
        int noise18 = JsonObjectNoise.sample();
        int noise19 = JsonObjectNoise.sample();
        int noise20 = JsonObjectNoise.sample();
        // buildArgs holds the filled builder, and this dispatch turns it into the final
        // JSONObject.
        JSONObject payload = (JSONObject) EntryBuilder.dispatch(buildArgs, JsonObjectNoise.sample(), 1047425996, noise20, noise18, noise19, -1047425990);
        int branch = branchCounter + 81;
        branchState = branch % 128;
        if (branch % 2 == 0) {
            int trap = 49 / 0;
        }
        return payload;
    }

    /**
     * The cast to T is erased at runtime, so a checked throwable leaves without a throws clause;
     * the RuntimeException return type lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
