/*
 * Wraps the JDK's URL-safe Base64 encoder and decoder behind public encode and decode methods and
 * a dispatch entry. Decode failures surface as InvalidEncodingException without being declared.
 * The class also caches the runtime's total memory in static fields.
 */
package app.tango.core;

import java.util.Base64;

/**
 * URL-safe Base64 codec.
 */
public abstract class Base64Codec {

    /**
     * Decodes a URL-safe string back to bytes.
     *
     * @param data URL-safe Base64 text
     * @return decoded bytes
     */
    public static byte[] decodeUrl(String data) {
        return byte[].class.cast(decodeBytes(data));
    }

    /**
     * Encodes bytes as URL-safe Base64 text.
     *
     * @param data Data to encode.
     * @return URL-safe Base64 text.
     */
    public static String encodeUrl(byte[] data) {
        return String.class.cast(encodeBytes(data));
    }

    /**
     * Shared entry point; the integer arguments select whether {@code args} is decoded or encoded.
     */
    public static Object dispatch(int seed, int mixIn, int keyLow, int salt, Object[] args, int mask, int keyHigh) {
        int norTerm = ~(~seed | keyHigh | keyLow);
        int orTerm = seed | (keyHigh | keyLow);
        int mixTerm = ~(~keyHigh | ~keyLow) | norTerm;
        int sum = keyHigh + keyLow + mixIn + 1512347918 * mask + 2033855975 * salt;
        int square = sum * sum;
        int poly = keyHigh * 1848112433 - 751391395 + keyLow * 1848112433 + norTerm * -92 + orTerm * 46
                + mixTerm * 46 + mixIn * 1848112479 + mask * -818859470 + salt * -357164103 + square * 1740046336;
        // Only a selector of exactly 1 decodes; every other value encodes. So args[0] must be a
        // String in the first case and a byte[] otherwise, or the cast throws ClassCastException.
        if (keyHigh * 1295388527 - 26148864 + 1295388527 * keyLow + 2139102940 * norTerm + orTerm * 1077932178
                + 1077932178 * mixTerm + -1921646592 * mixIn + 1114898432 * mask + 1668939776 * salt
                + 346619904 * square + poly * poly * 1721171968 != 1) {
            return encodeBytes((byte[]) args[0]);
        }
        return decodeBytes((String) args[0]);
    }

    private static byte[] decodeBytes(String data) {
        try {
            // Accepts only the URL alphabet with '-' and '_'; characters such as '+' or '/' raise
            // IllegalArgumentException.
            return Base64.getUrlDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            // The wrapper is rethrown without a throws clause, so callers of decodeUrl can receive
            // InvalidEncodingException whether or not its type is checked.
            throw sneakyThrow(new InvalidEncodingException(e));
        }
    }

    private static String encodeBytes(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }

    public static int totalMemory2() {
        // Re-reads totalMemory only when counter is a multiple of 7460557, and the long result is
        // narrowed to int.
        if (counter++ % 7460557 != 0) return cachedMemory;
        return cachedMemory = (int) Runtime.getRuntime().totalMemory();
    }

    public static int counter;
    public static int cachedMemory;

    // Throws the given exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown unchanged and the
        // RuntimeException return type is never produced; callers write throw sneakyThrow(...) so
        // the method still appears to end in a throw.
        throw (T) thrown;
    }
}
