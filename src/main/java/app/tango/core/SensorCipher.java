package app.tango.core;

import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.security.SecureRandom;

import org.json.JSONObject;

/**
 * Encrypts the JSON produced by the wrapped transform and returns it, encoded and
 * prefixed, as a {@link StringException}.
 */
public final class SensorCipher implements CollectionMapper {
    private static long keyLong;
    private static int keyInt;
    private static char keyChar;
    private static byte[] emptyBytes;
    private static int seedConst;
    private static int opIndexA;
    private static int opIndexB;
    private static int opIndexC;
    private static int opIndexD;
    private static int opIndexE;
    private static int opIndexF;
    private static final byte[] keyBytes;
    private final CollectionMapper transform;
    private final SecureRandom random = new SecureRandom();

    private SensorCipher(CollectionMapper transform) {
        this.transform = transform;
    }

    private static String buildString(int base, short off, byte cnt) {
        int v = 105 - base;
        byte[] src = emptyBytes;
        int idx = 4 - off * 2;
        int len = cnt * 2;
        byte[] buf = new byte[1 - len];
        int end = 0 - len;
        int pos;
        if (src == null) {
            pos = 0;
            v += end;
            idx++;
        } else {
            pos = 0;
        }
        while (true) {
            buf[pos] = (byte) v;
            if (pos == end) break;
            byte val = src[idx];
            pos++;
            v += val;
            idx++;
        }
        return new String(buf, 0);
    }

    static {
        seedConst = 0;
        initTables();
        opIndexA = 0;
        opIndexB = 1;
        opIndexC = 0;
        opIndexD = 1;
        opIndexE = 0;
        opIndexF = 1;
        initConstants();
        Transformer transformer = encoded -> {
            return Base64Codec.decodeUrl((String) encoded);
        };
        int bits = ImageFormat.getBitsPerPixel(0) + 2041566214;
        char ch = (char) (4944 - (ViewConfiguration.getJumpTapTimeout() >> 16));
        Object[] out = new Object[1];
        decryptChars(bits, "\u0000\u0000\u0000\u0000", "", ch, "", out);
        Object result = out[0];
        keyBytes = (byte[]) IdSource2.invokeStateFlag(transformer, ((String) result).intern());
        int next = opIndexC + 115;
        opIndexD = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    private StringException encryptPayload(Object o) {
        StringBuilder builder = new StringBuilder();
        int shift = ViewConfiguration.getScrollBarFadeDuration() >> 16;
        char ch = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 33711);
        Object[] out = new Object[1];
        decryptChars(shift, "\u0000\u0000\u0000\u0000", "", ch, "", out);
        Object result = out[0];
        StringBuilder prefixed = builder.append(((String) result).intern());
        Object[] args = {encryptWithRandomIv(((JSONObject) transform.apply(o)).toString())};
        int seedA = PayloadSeed.next();
        int seedB = PayloadSeed.next();
        int seedC = PayloadSeed.next();
        String encoded = (String) Base64Codec.dispatch(seedA, seedB, 1300733736, PayloadSeed.next(), args, seedC, -1300733736);
        String finalResult = prefixed.append(encoded).toString();
        StringException exception = new StringException(finalResult);
        int next = opIndexE + 103;
        opIndexF = next % 128;
        if (next % 2 == 0) {
            int unused = 83 / 0;
        }
        return exception;
    }

    private byte[] encryptWithRandomIv(String text) {
        int next = opIndexF + 97;
        opIndexE = next % 128;
        if (next % 2 != 0) {
            byte[] iv = new byte[94];
            random.nextBytes(iv);
            return encryptBytes(text.getBytes(Encodings.utf8), iv);
        } else {
            byte[] iv = new byte[24];
            random.nextBytes(iv);
            return encryptBytes(text.getBytes(Encodings.utf8), iv);
        }
    }

    private static byte[] encryptBytes(byte[] plain, byte[] key) {
        Object[] argsA = new Object[5];
        Object[] argsB = new Object[5];
        Object[] argsC = new Object[2];
        CipherState state = new CipherState();
        argsC[0] = state;
        argsC[1] = new ByteCopy(new ByteArray(keyBytes), key);
        argsB[0] = state;
        int seedA = PayloadSpec.nextSeed();
        int seedB = PayloadSpec.nextSeed();
        int seedC = PayloadSpec.nextSeed();
        InvokeBridge.invoke(PayloadSpec.nextSeed(), seedA, seedB, 1903398346, seedC, argsC, -1903398346);
        byte[] block = new byte[32];
        argsB[1] = block;
        argsB[2] = 32;
        argsB[3] = block;
        argsB[4] = 0;
        argsA[0] = state;
        argsA[1] = plain;
        int seedD = PayloadSpec.nextSeed();
        int seedE = PayloadSpec.nextSeed();
        int seedF = PayloadSpec.nextSeed();
        ((Integer) InvokeBridge.invoke(PayloadSpec.nextSeed(), seedD, seedE, -1653175470, seedF, argsB, 1653175477)).getClass();
        int keyLen = key.length;
        Integer blockLen = 40;
        int offset = keyLen;
        byte[] out = new byte[plain.length + 40];
        argsA[2] = plain.length;
        argsA[3] = out;
        argsA[4] = blockLen;
        int seedG = PayloadSpec.nextSeed();
        int seedH = PayloadSpec.nextSeed();
        int seedI = PayloadSpec.nextSeed();
        ((Integer) InvokeBridge.invoke(PayloadSpec.nextSeed(), seedG, seedH, -1653175470, seedI, argsA, 1653175477)).getClass();
        CipherEngine engine = new CipherEngine();
        Object[] argsD = {engine, new ByteArray(block)};
        int idA = PairKey.next();
        int idB = PairKey.next();
        CipherEngine.invoke(PairKey.next(), idA, idB, argsD, -911742066, 911742072, PairKey.next());
        Object[] argsE = {engine, out, blockLen, plain.length};
        int idC = PairKey.next();
        int idD = PairKey.next();
        CipherEngine.invoke(PairKey.next(), idC, idD, argsE, -1631347898, 1631347903, PairKey.next());
        Object[] argsF = {engine, out, key.length};
        int idE = PairKey.next();
        int idF = PairKey.next();
        ((Integer) CipherEngine.invoke(PairKey.next(), idE, idF, argsF, -1411736953, 1411736957, PairKey.next())).getClass();
        // The random prefix is stored in front of the encrypted output.
        System.arraycopy(key, 0, out, 0, offset);
        opIndexE = (opIndexF + 95) % 128;
        return out;
    }

    static void initTables() {
        emptyBytes = new byte[]{};
        seedConst = 171;
    }

    static void initConstants() {
        keyLong = -3043238474356801243L;
        keyInt = 2023465514;
        keyChar = '\u4125';
    }

    @Override
    public final Object apply(Object o) {
        int next = opIndexF + 111;
        opIndexE = next % 128;
        if (next % 2 != 0) {
            encryptPayload(o);
            throw null;
        }
        return encryptPayload(o);
    }

    // Decodes an obfuscated string and stores it in out[0].
    private static void decryptChars(int shift, String textB, String textC, char mask, String textA, Object[] out) {
        try {
            int start = opIndexB + 67;
            opIndexA = start % 128;
            if (start % 2 != 0) {
                throw null;
            }
            char[] charsA = textA != null ? textA.toCharArray() : null;
            char[] charsC;
            if (textC != null) {
                opIndexB = (opIndexA + 101) % 128;
                charsC = textC.toCharArray();
            } else {
                charsC = null;
            }
            char[] charsB;
            if (textB != null) {
                int off = opIndexB + 29;
                opIndexA = off % 128;
                if (off % 2 != 0) {
                    textB.toCharArray();
                    throw null;
                }
                charsB = textB.toCharArray();
            } else {
                charsB = null;
            }

            CharHolder holder = new CharHolder();

            int lenA = charsA.length;
            char[] workA = new char[lenA];
            int lenB = charsB.length;
            char[] workB = new char[lenB];
            System.arraycopy(charsA, 0, workA, 0, lenA);
            System.arraycopy(charsB, 0, workB, 0, lenB);
            workA[0] ^= mask;
            workB[2] += (char) shift;

            int lenC = charsC.length;
            char[] result = new char[lenC];
            holder.index = 0;
            while (holder.index < lenC) {
                Throwable failure;
                step: {
                    int first;
                    int second;
                    try {
                        Object[] firstArgs = {holder};
                        Object firstMethod = MethodCache.find(130251261);
                        if (firstMethod == null) {
                            char charArg = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            int countArg = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 37;
                            int offsetArg = 3338 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                            byte base = (byte) (seedConst & 5);
                            byte count = (byte) (base - 1);
                            firstMethod = MethodCache.load(charArg, countArg, offsetArg, -1502739913, false,
                                    buildString(base, count, (byte) count), new Class[]{Object.class});
                        }
                        first = (Integer) ((Method) firstMethod).invoke(null, firstArgs);
                        Object[] secondArgs = {holder};
                        Object secondMethod = MethodCache.find(-1897993565);
                        if (secondMethod == null) {
                            char charArg = (char) TextUtils.getOffsetAfter("", 0);
                            int countArg = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 35;
                            int offsetArg = (ViewConfiguration.getJumpTapTimeout() >> 16) + 1290;
                            byte base = (byte) 0;
                            byte count = (byte) base;
                            secondMethod = MethodCache.load(charArg, countArg, offsetArg, 796103017, false,
                                    buildString(base, count, (byte) count), new Class[]{Object.class});
                        }
                        second = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break step;
                    }
                    int k = workA[holder.index % 4] * 32718;
                    char b1 = workB[first];
                    Object[] mixArgs;
                    Object mixMethod;
                    try {
                        mixArgs = new Object[3];
                        mixArgs[2] = (int) b1;
                        mixArgs[1] = k;
                        mixArgs[0] = holder;
                        mixMethod = MethodCache.find(-1739778167);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break step;
                    }
                    Class<Integer> intType = int.class;
                    try {
                        if (mixMethod == null) {
                            char charArg = (char) (65209 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                            float length = PointF.length(0.0F, 0.0F);
                            int countArg = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 31;
                            int offsetArg = 2733 - View.MeasureSpec.getSize(0);
                            byte base = (byte) (seedConst & 6);
                            byte count = (byte) (base - 2);
                            mixMethod = MethodCache.load(charArg, countArg, offsetArg, 971009091, false,
                                    buildString(base, count, (byte) count), new Class[]{Object.class, intType, intType});
                        }
                        ((Method) mixMethod).invoke(null, mixArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break step;
                    }
                    int k2 = workA[second] * 32718;
                    char b2 = workB[first];
                    char mixedValue;
                    try {
                        Object[] charArgs = new Object[2];
                        charArgs[1] = (int) b2;
                        charArgs[0] = k2;
                        Object charMethod = MethodCache.find(-1468712048);
                        if (charMethod == null) {
                            char charArg = (char) (ExpandableListView.getPackedPositionChild(0L) + 1);
                            float value = TypedValue.complexToFloat(0);
                            int countArg = 35 - (value > 0.0F ? 1 : value == 0.0F ? 0 : -1);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            int offsetArg = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 1289;
                            byte base = (byte) (seedConst & 7);
                            byte count = (byte) (base - 3);
                            charMethod = MethodCache.load(charArg, countArg, offsetArg, 165167194, false,
                                    buildString(base, count, (byte) count), new Class[]{intType, intType});
                        }
                        mixedValue = (Character) ((Method) charMethod).invoke(null, charArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break step;
                    }
                    workB[second] = mixedValue;
                    char mixedChar = workA[second] = holder.value;
                    int index = holder.index;
                    result[index] = (char) (int) (mixedChar ^ charsC[index] ^ (keyLong ^ 0xd5c43ebb39294125L)
                            ^ (int) (keyInt ^ 0xd5c43ebb39294125L) ^ (char) (int) (keyChar ^ 0xd5c43ebb39294125L));
                    holder.index = index + 1;
                    continue;
                }
                // Reflective calls wrap their failures; rethrow the original cause.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            out[0] = new String(result);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static CollectionMapper wrap(CollectionMapper transform1) {
        CollectionMapper t1 = new SensorCipher(transform1);
        int next = opIndexE + 51;
        opIndexF = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return t1;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
