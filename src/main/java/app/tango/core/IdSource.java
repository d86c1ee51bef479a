/*
 * Sequence helper behind ByteCodec: with the code pair summing to 0 it concatenates the Iterable[]
 * in args[0] into one Iterable (the other arguments are noise). next is selector noise.
 */
package app.tango.core;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

final class IdSource {
    private IdSource() {}

    static Object dispatch(int noise1, int noise2, int noise3, int code, Object[] args, int codeOffset, int noise4) {
        if (code + codeOffset != 0) {
            throw new IllegalArgumentException("IdSource: no operation " + (code + codeOffset));
        }
        List all = new ArrayList();
        for (Iterable part : (Iterable[]) args[0]) {
            for (Object item : part) {
                all.add(item);
            }
        }
        return all;
    }

    static int next() {
        return (int) SystemClock.uptimeMillis();
    }
}
