/*
 * Wraps a single Label and gives the wrapper value equality and hashing taken from it. equals and
 * hashCode pack their operands into an Object[] and call dispatch with WrapperSeeds draws and
 * fixed constants. dispatch runs equalsValue for key 1 and hashValue for any other key. The static
 * lastState and counter fields are advanced on every call and are shared by all instances.
 */
package app.tango.core;

import java.util.Random;

public final class ValueWrapper {

    /**
     * Final, so the reference cannot change after construction and the hash stays stable as long
     * as the Label's own hash does.
     */
    public final Label wrapped;
    private static int lastState;
    private static int counter;
    static {
        counter = 1;
    }
    public static int lastSeed;
    public static int callCount;

    public ValueWrapper(Label maybe) {
        this.wrapped = maybe;
    }

    /**
     * Uses the same caching scheme as EntryBuilder.nextSeed. A new random value below 63554302 is
     * drawn when the pre-increment call count is a multiple of 9111309, starting with the first
     * call; otherwise the cached lastSeed is returned.
     */
    public static int nextSeed() {
        int initCount = callCount;
        int prevVal = lastSeed;
        int computed = initCount % 9111309;
        callCount = initCount + 1;
        if (computed == 0) {
            prevVal = lastSeed = new Random().nextInt(63554302);
        }
        return prevVal;
    }

    /**
     * Returns the wrapped Label's hashCode boxed as an Integer. lastState becomes counter + 0x53,
     * and counter then becomes lastState + 0x27, each modulo 128. Only an odd final step returns
     * the hash.
     */
    private static Object hashValue(Object[] args) {
        ValueWrapper self = (ValueWrapper) args[0];
        int state = counter;
        int merged = state | 0x53;
        int doubled = merged << 1;
        int negated = -(~(state & 0x53) & merged);
        lastState = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
        int hash = self.wrapped.hashCode();
        int current = lastState;
        int step = (current ^ 0x27) + ((current & 0x27) << 1);
        counter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return hash;
    }

    /**
     * Decides equality in the usual order: the same reference is true, and a null or different
     * runtime class is false. Otherwise the two wrapped values are compared with their equals.
     * Before that order begins, two values derived from the identity hash of self and a
     * WrapperSeeds draw are compared, and the method continues only when the left one is greater.
     */
    private static Object equalsValue(Object[] args) {
        ValueWrapper self = (ValueWrapper) args[0];
        Object other = args[1];
        int identity = System.identityHashCode(self);
        int inverted = ~identity;
        int lowMask = identity & 0x5dcd6805;
        int merged = 0xa23297fa & inverted | lowMask;
        int highMask = 0xa23297fa & identity;
        int cleared = ~(merged & highMask | merged ^ highMask);
        int weightedA = 1690566638 + (cleared & 0x14c40804 | 0x14c40804 ^ cleared) * -814;
        int complement = (inverted | identity) & ~identity;
        int blended = complement & 0x4919730b | (~complement & 0x4919730b | complement & 0xb6e68cf4);
        int flipped = (blended | ~blended) & ~blended;
        int toggled = ~0x10130a & flipped | ~flipped & 0x10130a;
        int shared = flipped & 0x10130a;
        int joined = shared & toggled | toggled ^ shared;
        int excluded = ~(0xa23297fa ^ identity | highMask);
        int weightedB = (joined & excluded | joined ^ excluded) * 407;
        int left = (weightedA & weightedB) + (weightedB | weightedA);
        int narrowed = ~lowMask & (0x5dcd6805 | identity);
        int widened = ~(narrowed & lowMask | narrowed ^ lowMask) | 0x10130a;
        int outer = identity & 0xb6e68cf4 | 0xb6e68cf4 ^ identity;
        int outerFlipped = (outer | ~outer) & ~outer;
        int overlap = widened & outerFlipped;
        int exclusive = (outerFlipped | widened) & ~overlap;
        int right = -(-((exclusive & overlap | exclusive ^ overlap) * 407));
        int seed = WrapperSeeds.next();
        int seedMasked = ~(~seed & 0x7ff98ff7 | 0x80067008 & seed | 0x7ff98ff7 & seed);
        int seedWeighted = (seedMasked & 0x2c400005 | (~seedMasked & 0x2c400005 | 0xd3bffffa & seedMasked)) * 449;
        int seedShifted = ((0x3d3c0ece | seedWeighted) << 1) - (seedWeighted ^ 0x3d3c0ece);
        int seedInverted = ~seed;
        int seedLow = seedInverted & 0x3ff985f5 | 0x3ff985f5 ^ seedInverted;
        int seedMixed = 0x93bff5f8 & seedLow | ~seedLow & 0x6c400a07;
        int seedShared = seedLow & 0x6c400a07;
        int seedJoined = seedShared & seedMixed | seedMixed ^ seedShared;
        int seedFlipped = (seedJoined | ~seedJoined) & ~seedJoined;
        if ((~right & left | ~left & right) - ~-(-((right & left) << 1)) - 1
                <= (seedShifted ^ 0x2b3fe5b1) + ((0x2b3fe5b1 & seedShifted) << 1)
                        - ~((seedFlipped & 0x2c400005 | 0x2c400005 ^ seedFlipped) * 449) - 1) {
            throw null;
        }
        if (self == other) {
            int state = lastState;
            int low = state & 0x5f;
            int high = -(-(state | 0x5f));
            int step = ((low | high) << 1) - (high ^ low);
            counter = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            return Boolean.TRUE;
        }
        // A null other goes straight to the false result below. The class test uses getClass
        // equality, so only exact ValueWrapper instances can compare equal.
        if (other != null) {
            int state = lastState;
            int step = (state ^ 0x73) + ((state & 0x73) << 1);
            counter = step % 128;
            if (step % 2 == 0) {
                self.getClass();
                other.getClass();
                throw null;
            }
            if (self.getClass() == other.getClass()) {
                ValueWrapper that = (ValueWrapper) other;
                // Wrapper equality is exactly equality of the wrapped values, matching hashValue,
                // which hashes the same field.
                boolean equal = self.wrapped.equals(that.wrapped);
                int stateAfter = lastState;
                int low = stateAfter & 0x65;
                int high = stateAfter | 0x65;
                int stepAfter = ((low | high) << 1) - (high ^ low);
                counter = stepAfter % 128;
                if (stepAfter % 2 == 0) {
                    throw null;
                }
                return equal;
            }
        }
        // Reached when other is null or of another class.
        int state = lastState;
        int step = -2 - ~((state & 0x6c) + (state | 0x6c));
        counter = step % 128;
        if (step % 2 == 0) {
            int fault = 81 / 0;
            return Boolean.FALSE;
        }
        return Boolean.FALSE;
    }

    // Picks equality or hashing from the seed arguments.
    public static Object dispatch(Object[] args, int seedA, int seedB, int seedC, int seedD, int seedE, int seedF) {
        // The switch key is a wrapping int polynomial in the six seeds. termA to termC are bitwise
        // mixes of seedC, seedE and seedF, and computed is squared inside the switch. Only a key
        // of exactly 1 runs equalsValue; every other key runs hashValue.
        int notF = ~seedF;
        int notE = ~seedE;
        int termA = ~(~seedC | notE) | notF;
        int termB = ~(seedE | seedC) | ~(notF | notE);
        int termC = ~(notE | seedF | seedC);
        int expression = seedF + seedC + seedB + -194346734 * seedD + 9035316 * seedA;
        int square = expression * expression;
        int computed = seedF * 1174986172 + 1294669563 + seedC * 1174986598
                + termA * -213
                + termB * 213
                + termC * 213
                + seedB * 1174986385
                + seedD * -1060063438
                + seedA * 107475828
                + square * 168099840;

        switch (-787818500 * seedF - 443744256 + -1492047866 * seedC
                + 352114683 * termA
                + termB * -352114683
                + -352114683 * termC
                + -1139933184 * seedB
                + 1190920192 * seedD
                + 1456996352 * seedA
                + -1774911488 * square
                + computed * computed * 40566784) {
            case 1:
                return equalsValue(args);
            default:
                return hashValue(args);
        }
    }

    @Override
    public final boolean equals(Object a) {
        // Passes the fourth draw as seedA, the second as seedB, the third as seedD and the first
        // as seedE. Unboxing the result as Boolean assumes dispatch ran equalsValue; an Integer
        // from hashValue would fail the cast.
        Object[] args = {this, a};
        int first = WrapperSeeds.next();
        int second = WrapperSeeds.next();
        int third = WrapperSeeds.next();
        return (Boolean) dispatch(args, WrapperSeeds.next(), second, 1372191485, third, first, -1372191484);
    }

    @Override
    public final int hashCode() {
        // Same pattern with only this in args and opposite constants in seedC and seedF. The
        // result is unboxed from the Integer that hashValue returns.
        Object[] args = {this};
        int first = WrapperSeeds.next();
        int second = WrapperSeeds.next();
        int third = WrapperSeeds.next();
        return ((Integer) dispatch(args, WrapperSeeds.next(), second, -620540656, third, first, 620540656)).intValue();
    }
}
