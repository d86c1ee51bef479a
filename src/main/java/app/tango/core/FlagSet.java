/*
 * A set of flag bits packed into one int value. dispatch starts an empty Builder when its code pair
 * sums to 0 (the other arguments are noise); seed is selector noise.
 */
package app.tango.core;

import android.os.SystemClock;

final class FlagSet {
    final int value;

    private FlagSet(int value) {
        this.value = value;
    }

    static Object dispatch(int noise1, int code, int codeOffset, int noise2, int noise3, int noise4, Object[] args) {
        if (code + codeOffset != 0) {
            throw new IllegalArgumentException("FlagSet: no routine " + (code + codeOffset));
        }
        return new Builder();
    }

    static int seed() {
        return (int) SystemClock.uptimeMillis();
    }

    static final class Builder {
        private int value;

        Builder set(int bit, boolean on) {
            if (on) {
                value |= bit;
            }
            return this;
        }

        FlagSet build() {
            return new FlagSet(value);
        }
    }
}
