/*
 * Left fold over an iterator: combines the running value with each element in turn.
 */
package app.tango.core;

import java.util.Iterator;

final class ReduceSupport {
    private ReduceSupport() {}

    static Object fold(Iterator iterator, Object seed, Combiner combiner) {
        Object total = seed;
        while (iterator.hasNext()) {
            total = combiner.apply(total, iterator.next());
        }
        return total;
    }
}
