/*
 * Turns each byte into two lowercase hex characters, high nibble first.
 */
package app.tango.core;

/**
 * Hex string encoder.
 */
public final class HexEncoder {

    private static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    /**
     * Converts the given byte array to a lowercase hex string.
     */
    public static String toHex(byte[] bytes) {
        char[] hex = new char[bytes.length << 1];

        // j advances by two per byte; for example, 0xA7 gives 'a' from (0xA7 & 0xf0) >>> 4 = 10
        // and then '7' from the low nibble.
        for (int i = 0, j = 0; i < bytes.length; i++, j += 2) {
            hex[j] = HEX_DIGITS[(bytes[i] & 0xf0) >>> 4];
            hex[j + 1] = HEX_DIGITS[bytes[i] & 0x0f];
        }

        return new String(hex);
    }
}
