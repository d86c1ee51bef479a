/*
 * Static helpers for a four-slot generator: seed packs two ints into one long and derives the next
 * three slots, each by XOR-shift, multiply and add, from the one before.
 */
package app.tango.core;

public abstract class RandomState {

    private static long nextSeed(long h, int t) {
        return mix(h, 1812433253L, 30, t);
    }

    private static long mix(long value, long multiplier, int shift, int increment) {
        return multiplier * (value ^ value >> shift) + increment;
    }

    /**
     * Writes slot (i + 3) % 4 from slot i % 4 and the carry in slot (i + 2) % 4: the remainder
     * modulo 2147483647 becomes the new value and the quotient becomes the new carry.
     */
    static void update(long[] state, long[] carry, int i) {
        long t = state[i % 4] * 2147483085L;
        long c = carry[(i + 2) % 4];
        long x = (t + c) % 2147483647L;
        int target = (i + 3) % 4;
        carry[target] = (t + c) / 2147483647L;
        state[target] = x;
    }

    static long[] seed(int h, int l) {
        long[] s = new long[4];
        s[0] = l & 0xffffffffL | (h & 0xffffffffL) << 32;
        for (int t = 1; t < 4; ++t) {
            s[t] = nextSeed(s[t - 1], t);
        }
        return s;
    }

}
