/*
 * A pair of values, as zipped and paired sequences yield them. dispatch with the pair code
 * (321897372, -321897371) builds one from args {first, second}; salt and next are selector noise.
 */
package app.tango.core;

import android.os.SystemClock;

public final class PairKey {
    public final Object first;
    public final Object second;

    public PairKey(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public static Object dispatch(Object[] args, int noise1, int noise2, int noise3, int noise4, int code, int codeOffset) {
        return new PairKey(args[0], args[1]);
    }

    static int salt() {
        return (int) SystemClock.uptimeMillis();
    }

    static int next() {
        return (int) SystemClock.elapsedRealtime();
    }
}
