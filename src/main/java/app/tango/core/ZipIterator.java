/*
 * Pairs two iterators element by element: hasNext is true only while both sides have an element,
 * next takes one element from each and wraps them in a PairKey, and remove removes from both.
 * Every public method and the constructor go through the static dispatch, which computes an
 * operation code from its selector, offset and noise arguments and runs the matching handler.
 * stepCounter and stepState are static, so all instances share them and every call moves them
 * modulo 128. The class also supplies sample(), a cached source of values.
 */
package app.tango.core;

import java.util.Iterator;

// Walks two iterators in step and yields their elements as pairs.
public final class ZipIterator implements Iterator {
    /**
     * Each handler reads one of stepCounter and stepState and writes the other; the bit
     * expressions below are additions written with AND, OR and XOR.
     */
    private static int stepCounter;
    private static int stepState = 1;
    /**
     * sampleCalls counts calls to sample, and sampleValue holds the value it last read.
     */
    public static int sampleCalls;
    public static int sampleValue;
    /**
     * The first iterator's element always goes first in a pair.
     */
    private final Iterator first;
    private final Iterator second;

    private ZipIterator(Iterator first, Iterator second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Answers TRUE only when both iterators have a next element, and second is not queried once
     * first is exhausted.
     */
    private static Object checkHasNext(Object[] args) {
        ZipIterator iterator = (ZipIterator) args[0];
        int state = ZipIterator.stepState;
        // (a ^ b) + ((a & b) << 1) equals a + b, so stepCounter becomes (stepState + 101) % 128;
        // for example, a stepState of 1 gives 102.
        ZipIterator.stepCounter = ((state ^ 0x65) + ((state & 0x65) << 1)) % 128;
        if (iterator.first.hasNext()) {
            int counter = ZipIterator.stepCounter;
            int sum = (counter & 0x62) + (counter | 0x62);
            // sum is counter + 0x62, and ~sum + (sum << 1) is sum - 1, so stepState becomes
            // (counter + 97) % 128.
            ZipIterator.stepState = (~sum + (sum << 1)) % 128;
            if (iterator.second.hasNext()) {
                int state1 = ZipIterator.stepState;
                int common = state1 & 0x55;
                ZipIterator.stepCounter = (((state1 ^ 0x55 | common) << 1) - ((state1 | 0x55) & ~common)) % 128;
                return Boolean.TRUE;
            }
        }
        int counter = ZipIterator.stepCounter;
        int common = counter & 0x3d;
        int doubled = (counter ^ 0x3d | common) << 1;
        int negated = -((counter | 0x3d) & ~common);
        // doubled is twice counter | 0x3d and negated is minus counter ^ 0x3d, so sum reduces to
        // counter + 61.
        int sum = ((doubled | negated) << 1) - (negated ^ doubled);
        ZipIterator.stepState = sum % 128;
        if (sum % 2 == 0) {
            int trap = 87 / 0;
            return Boolean.FALSE;
        }
        return Boolean.FALSE;
    }

    // Returns the cached total memory, refreshed once every 9839651 calls.
    public static int sample() {
        int calls = ZipIterator.sampleCalls;
        // sampleCalls starts at 0, so the first call refreshes the value; calls 1 to 9839650
        // return the cache, and call 9839651 refreshes it again.
        int phase = calls % 9839651;
        ZipIterator.sampleCalls = calls + 1;
        if (phase != 0) {
            return ZipIterator.sampleValue;
        }
        // totalMemory returns a long, and the cast keeps only its low 32 bits.
        return ZipIterator.sampleValue = (int) Runtime.getRuntime().totalMemory();
    }

    /**
     * Advances first and then second; if second is already exhausted, first has still moved on by
     * one element.
     */
    private static Object nextPair(Object[] args) {
        Object[] pairArgs = new Object[2];
        ZipIterator iterator = (ZipIterator) args[0];
        int state = ZipIterator.stepState;
        int sum = (state ^ 0x7e) + ((state & 0x7e) << 1);
        // sum is stepState + 126, and ~sum + (sum << 1) is sum - 1, so stepCounter becomes
        // (stepState + 125) % 128.
        stepCounter = (~sum + (sum << 1)) % 128;
        pairArgs[0] = iterator.first.next();
        pairArgs[1] = iterator.second.next();
        int noise1 = PairNoise.sample();
        int noise2 = PairNoise.sample();
        int noise3 = PairNoise.sample();
        PairKey pair = (PairKey) PairKey.dispatch(pairArgs, PairNoise.sample(), noise1, noise3, noise2, 321897372, -321897371);
        int state1 = ZipIterator.stepState;
        int common = state1 & 3;
        int doubled = (state1 ^ 3 | common) << 1;
        int negated = -((state1 | 3) & ~common);
        // doubled + negated reduces to stepState + 3.
        int sum1 = (doubled & negated) + (negated | doubled);
        stepCounter = sum1 % 128;
        if (sum1 % 2 != 0) {
            int trap = 71 / 0;
        }
        return pair;
    }

    /**
     * Calls remove on first and then second, so each underlying iterator's own rules for remove
     * apply in that order.
     */
    private static Object removeBoth(Object[] args) {
        ZipIterator iterator = (ZipIterator) args[0];
        int state = ZipIterator.stepState;
        int sum = (state & 0x73) + (state | 0x73);
        stepCounter = sum % 128;
        if (sum % 2 != 0) {
            iterator.first.remove();
            iterator.second.remove();
            throw null;
        }
        iterator.first.remove();
        iterator.second.remove();
        int state1 = ZipIterator.stepState;
        // 2 * (s | 42) - (s ^ 42) equals s + 42, so sum1 is stepState + 41.
        int sum1 = ((state1 | 0x2a) << 1) - (state1 ^ 0x2a) - 1;
        stepCounter = sum1 % 128;
        if (sum1 % 2 != 0) {
            throw null;
        }
        return null;
    }

    // Picks the operation from a mix of the selector, offset and noise arguments; 1 creates a new iterator.
    public static Object dispatch(int noise1, int selector, Object[] args, int noise2, int noise3, int offset, int noise4) {
        // The operation is a fixed function of all seven arguments built from masks, a square and
        // products; the selector and offset constants each caller passes decide which handler
        // runs.
        int notSelector = ~selector;
        int selectorMask = notSelector | offset;
        int notNoise1 = ~noise1;
        int term1 = ~selectorMask | ~(notNoise1 | offset);
        int term2 = selectorMask | notNoise1;
        int term3 = ~(noise1 | offset) | ~(notSelector | ~offset);
        int linear = offset + selector + noise3 + -1311665080 * noise2 + 1761575915 * noise4;
        int square = linear * linear;
        int hash = offset * 1226044109 - 1701849991 + selector * 1226043089 + term1 * 510 + term2 * -510 + term3 * 510 + noise3 * 1226043599
                + noise2 * -858626504 + noise4 * 1069087493 + square * 1627848704;
        int operation = -2073022045 * offset + 412680192 + 1917570655 * selector + term1 * -1995296350 + 1995296350 * term2
                + -1995296350 * term3 + -77725696 * noise3 + 175112192 * noise2 + -649461760 * noise4 + 1783169024 * square
                + hash * hash * 739704832;
        // Code 2 runs checkHasNext, 3 runs removeBoth, 4 runs dispatchNext, and any other code
        // except 1 runs nextPair.
        if (operation != 1) {
            if (operation != 2) {
                if (operation != 3) {
                    if (operation != 4) {
                        return nextPair(args);
                    }
                    return dispatchNext(args);
                }
                return removeBoth(args);
            }
            return checkHasNext(args);
        }
        // Code 1 takes the two source iterators from args[0] and args[1], in that order.
        Iterator firstSource = (Iterator) args[0];
        Iterator secondSource = (Iterator) args[1];
        ZipIterator iterator = new ZipIterator(firstSource, secondSource);
        int counter = ZipIterator.stepCounter;
        // (c & 0x6a) + (c | 0x6a) - 1 is counter + 105, taken modulo 128.
        stepState = ((counter & 0x6a) + (counter | 0x6a) - 1) % 128;
        return iterator;
    }

    /**
     * Forwards the iterator to dispatch with a fixed selector and offset and casts the result to
     * PairKey.
     */
    private static Object dispatchNext(Object[] args) {
        Object[] forwarded = {(ZipIterator) args[0]};
        int counter = ZipIterator.stepCounter;
        // (c & ~3 | ~c & 3) is c ^ 3, and adding (c & 3) << 1 gives counter + 3.
        stepState = ((counter & ~3 | ~counter & 3) + ((counter & 3) << 1)) % 128;
        int noise1 = ZipNoise.sample();
        int noise2 = ZipNoise.sample();
        PairKey pair = (PairKey) dispatch(noise1, -878039338, forwarded, ZipNoise.sample(), noise2, 878039338, ZipNoise.sample());
        int counter1 = ZipIterator.stepCounter;
        int mixed = counter1 ^ 0x4f;
        int doubled = (counter1 & 0x4f | mixed) << 1;
        int negated = -mixed;
        // doubled is twice counter | 0x4f and negated is minus counter ^ 0x4f, so sum is counter +
        // 79.
        int sum = (doubled & negated) + (doubled | negated);
        stepState = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
        return pair;
    }

    @Override
    public final boolean hasNext() {
        // Each public method passes this as the only argument, with a selector and offset pair of
        // its own and fresh ZipNoise samples.
        Object[] args = {this};
        int noise1 = ZipNoise.sample();
        int noise2 = ZipNoise.sample();
        return (Boolean) dispatch(noise1, -252188848, args, ZipNoise.sample(), noise2, 252188850, ZipNoise.sample());
    }

    @Override
    public final Object next() {
        Object[] args = {this};
        // The result is whatever the selected handler returns, passed back uncast.
        int noise1 = ZipNoise.sample();
        int noise2 = ZipNoise.sample();
        return dispatch(noise1, 1778096596, args, ZipNoise.sample(), noise2, -1778096592, ZipNoise.sample());
    }

    @Override
    public final void remove() {
        Object[] args = {this};
        // The handler's return value is discarded.
        int noise1 = ZipNoise.sample();
        int noise2 = ZipNoise.sample();
        dispatch(noise1, -1444283910, args, ZipNoise.sample(), noise2, 1444283913, ZipNoise.sample());
    }
}
