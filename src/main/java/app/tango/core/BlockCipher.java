/*
 * Runs one block of a Feistel cipher over two 32-bit halves, using a round-key array and four
 * 256-entry substitution tables.
 */
package app.tango.core;

public abstract class BlockCipher {
    public static void processBlock(final int a, final int b, final boolean decrypt,
                                    final int rounds, final int[] key, final int[][] sbox,
                                    final int[] out) {
        int v0 = a;
        int v1 = b;

        // Decryption runs the same rounds over the reversed key array, and the array is put back
        // in order below.
        if(decrypt) {
            reverseKey(key);
        }

        int i;
        for(i = 0; i < rounds; i++) {
            final int t = v0 ^ key[i];
            v0 = v1 ^ round(t, sbox);
            v1 = t;
        }

        final int rv = v0 ^ key[key.length - 2];
        final int rh = v1 ^ key[key.length - 1];

        if(decrypt) {
            reverseKey(key);
        }

        out[0] = rh;
        out[1] = rv;
    }

    /**
     * Each byte of v, from high to low, indexes one table; the result is (s0 + s1) xor s2, plus
     * s3, with int wraparound.
     */
    private static int round(final int v, final int[][] s) {
        return ((s[0][(v >>> 24) & 0xff] + s[1][(v >>> 16) & 0xff]) ^ s[2][(v >>> 8) & 0xff]) + s[3][v & 0xff];
    }

    private static void reverseKey(final int[] key) {
        for(int i = 0; i < key.length / 2; i++) {
            final int t = key[i];
            key[i] = key[key.length - i - 1];
            key[key.length - i - 1] = t;
        }
    }
}
