/*
 * Sequence helper behind ByteCodec: with the code pair summing to 2 it groups the iterator in
 * args[0] into consecutive PairKeys (e0, e1), (e2, e3), ...; a trailing odd element is dropped.
 * salt is selector noise.
 */
package app.tango.core;

import android.os.SystemClock;

import java.util.Iterator;
import java.util.NoSuchElementException;

final class IteratorSupport {
    private IteratorSupport() {}

    static Object dispatch(int noise1, int noise2, int code, int codeOffset, Object[] args, int noise3, int noise4) {
        if (code + codeOffset != 2) {
            throw new IllegalArgumentException("IteratorSupport: no operation " + (code + codeOffset));
        }
        Iterator source = (Iterator) args[0];
        return new Iterator() {
            private Object pending;
            private boolean ready;

            @Override
            public boolean hasNext() {
                if (!ready && source.hasNext()) {
                    Object first = source.next();
                    if (source.hasNext()) {
                        pending = new PairKey(first, source.next());
                        ready = true;
                    }
                }
                return ready;
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                ready = false;
                return pending;
            }
        };
    }

    static int salt() {
        return (int) SystemClock.uptimeMillis();
    }
}
