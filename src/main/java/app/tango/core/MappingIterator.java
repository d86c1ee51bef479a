/*
 * Wraps a source Iterator and applies a CollectionMapper to each element that next returns, while hasNext
 * and remove pass straight to the source. Each public Iterator method packs its arguments into an
 * array and calls dispatch with four PairKey.next values and a fixed selector pair. dispatch folds
 * all the ints into a wrapping polynomial hash and routes on the result. Construction also goes
 * through dispatch to createIterator, because the constructor is private. errorCount and stepCount
 * are static and shared by every instance.
 */
package app.tango.core;

import android.os.SystemClock;

import java.util.Iterator;

public final class MappingIterator implements Iterator {
    private static int errorCount;
    private static int stepCount = 1;
    public static int uptimeCalls;
    public static int uptime;
    private final CollectionMapper mapper;
    private final Iterator source;

    private MappingIterator(Iterator source, CollectionMapper mapper) {
        this.mapper = mapper;
        this.source = source;
    }

    // Returns the cached uptime, refreshed only every 9177728 calls.
    public static int getUptime() {
        int calls = uptimeCalls;
        // The counter is read before it is incremented, so the first call, with count 0, refreshes
        // the value. The next 9177727 calls return the cached value, and the cycle then repeats.
        int remainder = calls % 9177728;
        uptimeCalls = calls + 1;
        if (remainder != 0) {
            return uptime;
        }
        // The uptime in milliseconds is truncated to int, so after about 24.8 days it wraps to
        // negative values.
        return uptime = (int) SystemClock.uptimeMillis();
    }

    // Routes to an operation selected by a hash of the arguments.
    public static Object dispatch(int selector, int salt, int mixLeft, int mixRight, int mixCenter, int selectorBias, Object[] args) {
        int notBias = ~selectorBias;
        int notLeft = ~mixLeft;
        int bothSet = ~(notBias | notLeft);
        int notSelector = ~selector;
        int mixedTerm = ~(notLeft | notSelector | selectorBias) | ~(notBias | mixLeft);
        int crossTerm = ~(mixLeft | notSelector) | ~(notBias | notSelector);
        // All arithmetic wraps in 32-bit int, so the same seven inputs always give the same branch
        // value.
        int linear = selectorBias + selector + mixRight + 1941422536 * mixCenter + -555707305 * salt;
        int square = linear * linear;
        int hash = selectorBias * 487360618 - 1291405921 + selector * 487360618 + bothSet * 543 + mixedTerm * 543 + crossTerm * 543 + mixRight * 487361161
                + mixCenter * -1188264952 + salt * 624576655 + square * -25952256;
        int branch = selectorBias * -2131549542 + 177471488 + -2131549542 * selector + bothSet * -207299225 + mixedTerm * -207299225 + -207299225 * crossTerm
                + 1956118528 * mixRight + -1363148800 * mixCenter + 2141716480 * salt + -573308928 * square + hash * hash * 74186752;
        if (branch != 1) {
            if (branch != 2) {
                if (branch != 3) {
                    // Any value other than 1, 2 or 3 ends here, so unexpected inputs remove an
                    // element rather than fail.
                    return removeElement(args);
                }
                return createIterator(args);
            }
            return hasNextElement(args);
        }
        return nextElement(args);
    }

    private static Object createIterator(Object[] args) {
        // args[0] must be an Iterator and args[1] a CollectionMapper, or the casts throw a
        // ClassCastException.
        Iterator source = (Iterator) args[0];
        CollectionMapper mapper = (CollectionMapper) args[1];
        MappingIterator iterator = new MappingIterator(source, mapper);
        int count = errorCount;
        int doubled = (count ^ 3 | count & 3) << 1;
        int negated = -(~count & 3 | count & ~3);
        int next = (doubled ^ negated) + ((negated & doubled) << 1);
        stepCount = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return iterator;
    }

    private static Object hasNextElement(Object[] args) {
        MappingIterator iterator = (MappingIterator) args[0];
        int state = stepCount;
        int shared = state & 0x67;
        int merged = -(-(state ^ 0x67 | shared));
        errorCount = ((shared ^ merged) + ((merged & shared) << 1)) % 128;
        boolean hasNext = iterator.source.hasNext();
        int current = stepCount;
        int next = ((current | 0x2f) << 1) - (current ^ 0x2f);
        errorCount = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return hasNext;
    }

    private static Object removeElement(Object[] args) {
        MappingIterator iterator = (MappingIterator) args[0];
        int count = errorCount;
        int shared = count & 0x43;
        int merged = -(-(count ^ 0x43 | shared));
        int next = (shared ^ merged) + ((merged & shared) << 1);
        stepCount = next % 128;
        if (next % 2 == 0) {
            // The source's remove decides whether removal is allowed and may throw, as the
            // Iterator contract permits.
            iterator.source.remove();
            throw null;
        }
        iterator.source.remove();
        int state = stepCount;
        int low = state & 0x39;
        errorCount = (((state ^ 0x39 | low) << 1) - ~-((state | 0x39) & ~low) - 1) % 128;
        return null;
    }

    private static Object nextElement(Object[] args) {
        MappingIterator iterator = (MappingIterator) args[0];
        int state = stepCount;
        int both = state & 0x69;
        int either = state | 0x69;
        errorCount = (((both | either) << 1) - (either ^ both)) % 128;
        // Exhaustion is reported by the source's next, for example NoSuchElementException, before
        // the mapper runs. Elements are mapped lazily, one per call.
        Object result = iterator.mapper.apply(iterator.source.next());
        int count = errorCount;
        stepCount = ((count ^ 0x71) + ((count & 0x71) << 1)) % 128;
        return result;
    }

    @Override
    public final boolean hasNext() {
        Object[] args = {this};
        int first = PairKey.next();
        int second = PairKey.next();
        int third = PairKey.next();
        // The fixed pair sums to 2, the value dispatch tests before choosing hasNextElement.
        return (Boolean) dispatch(1710859563, PairKey.next(), first, second, third, -1710859561, args);
    }

    @Override
    public final Object next() {
        Object[] args = {this};
        int first = PairKey.next();
        int second = PairKey.next();
        int third = PairKey.next();
        // This pair sums to 1, the value dispatch tests for nextElement.
        return dispatch(-1624712204, PairKey.next(), first, second, third, 1624712205, args);
    }

    @Override
    public final void remove() {
        Object[] args = {this};
        int first = PairKey.next();
        int second = PairKey.next();
        int third = PairKey.next();
        // This pair sums to 0, which matches no tested value and so reaches removeElement.
        dispatch(-1794676392, PairKey.next(), first, second, third, 1794676392, args);
    }
}
