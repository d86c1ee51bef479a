/*
 * Pairs a Label owner with a TokenReceiver so the pair can act as a value key. equals and hashCode
 * each pass their arguments, four CpuTimeCounter values and a fixed selector pair to dispatch,
 * which routes to equalsImpl or hashCodeImpl. Two keys are equal when they have the same runtime
 * class and equal owners and receivers. The cursor counters are static and shared across
 * instances, and getElapsedCpu keeps its own call-count cache.
 */
package app.tango.core;

public final class TokenKey {
    private static int cursorC;
    private static int cursorD = 1;
    public static int elapsedCounter;
    public static int elapsedCpu;
    public final Label owner;
    private TokenReceiver receiver;

    public TokenKey(Label owner, TokenReceiver receiver) {
        this.owner = owner;
        this.receiver = receiver;
    }

    // Returns the cached CPU time, refreshed only every 9609206 calls.
    public static int getElapsedCpu() {
        int counter = elapsedCounter;
        // Call 0 refreshes the value, and the next 9609205 calls return the cached one.
        int remainder = counter % 9609206;
        elapsedCounter = counter + 1;
        if (remainder != 0) {
            return elapsedCpu;
        }
        // The process CPU time in milliseconds is truncated to int.
        return elapsedCpu = (int) android.os.Process.getElapsedCpuTime();
    }

    private static Object hashCodeImpl(Object[] args) {
        TokenKey key = (TokenKey) args[0];
        int next = cursorC + 67;
        cursorD = next % 128;
        int hash;
        if (next % 2 == 0) {
            int ownerHash = key.owner.hashCode();
            int shifted = (ownerHash ^ 0x41) + ((ownerHash & 0x41) << 1);
            hash = ~shifted + (shifted << 1) >> key.receiver.hashCode();
        } else {
            // In this branch the bit operations compute an ordinary sum, 31 * ownerHash +
            // receiverHash. For example, ownerHash 2 and receiverHash 5 give 67. A null owner or
            // receiver throws a NullPointerException.
            int ownerPart = key.owner.hashCode() * 31;
            int receiverHash = key.receiver.hashCode();
            int carry = ownerPart & receiverHash;
            int sum = (receiverHash | ownerPart) & ~carry;
            int doubled = -(-(carry << 1));
            hash = ((sum & doubled) << 1) + (sum ^ doubled);
        }
        int state = cursorC;
        int shared = state & 0x2d;
        int merged = -(-(state ^ 0x2d | shared));
        int result = (shared & merged) + (merged | shared);
        cursorD = result % 128;
        if (result % 2 == 0) {
            throw null;
        }
        return hash;
    }

    // Routes to equals or hashCode by a hash of the arguments.
    public static Object dispatch(int mixLeft, int salt, int mixRight, int mixCenter, int selector, Object[] args, int selectorBias) {
        int notBias = ~selectorBias;
        int notLeft = ~mixLeft;
        int anyPair = ~(notBias | notLeft) | ~(notBias | selector) | ~(notLeft | selector);
        int leftOnly = ~(mixLeft | notBias);
        int combined = selector | leftOnly | ~(notLeft | selectorBias);
        int linear = selector + selectorBias + mixRight + 1997535707 * salt + 1930545336 * mixCenter;
        int square = linear * linear;
        // Everything wraps in int, so the route depends only on the seven inputs.
        int hash = selector * -2054695253 + 138751921 + selectorBias * -2054693473 + anyPair * -890 + leftOnly * -890 + combined * 890 + mixRight * -2054694363
                + salt * 1502648999 + mixCenter * 931574424 + square * -2139684864;
        if (-1352905585 * selector + 1468203008 + -417352845 * selectorBias + anyPair * 1679707278 + 1679707278 * leftOnly + -1679707278 * combined
                + 1262354432 * mixRight + -1408630784 * salt + -2070937600 * mixCenter + 392888320 * square + hash * hash * -174260224 != 1) {
            // Every value other than 1 goes to hashCodeImpl.
            return hashCodeImpl(args);
        }
        return equalsImpl(args);
    }

    private static Object equalsImpl(Object[] args) {
        Boolean mismatch = false;
        TokenKey key = (TokenKey) args[0];
        Object other = args[1];
        int state = cursorD;
        int next = (-2 - ~((state & 0x2a) + (state | 0x2a))) % 128;
        cursorC = next;
        // Identity short-cut: the same instance is equal without any field being read.
        if (key == other) {
            state += 57;
            cursorC = state % 128;
            return true;
        }
        if (other != null) {
            int flipped = next ^ 0x31;
            int doubled = (next & 0x31 | flipped) << 1;
            int negated = -flipped;
            int mixed = (doubled ^ negated) + ((negated & doubled) << 1);
            cursorD = mixed % 128;
            if (mixed % 2 == 0) {
                key.getClass();
                other.getClass();
                throw null;
            }
            // TokenKey is final, so this is an exact-type check.
            if (key.getClass() == other.getClass()) {
                TokenKey otherKey = (TokenKey) other;
                // Owners are compared first, and different owners give false without the receivers
                // being read.
                if (!key.owner.equals(otherKey.owner)) {
                    int current = cursorC;
                    int flippedBits = current & ~0x63 | ~current & 0x63;
                    int carry = (current & 0x63) << 1;
                    int sum = ((flippedBits ^ carry) + ((carry & flippedBits) << 1)) % 128;
                    cursorD = sum;
                    int check = ((sum | 0x3f) << 1) - (sum ^ 0x3f);
                    cursorC = check % 128;
                    if (check % 2 != 0) {
                        int trap = 16 / 0;
                    }
                    return mismatch;
                }
                // Compared with the receiver's own equals, so a null receiver in this key throws a
                // NullPointerException.
                boolean equals = key.receiver.equals(otherKey.receiver);
                int current = cursorC;
                int shared = current & 0x3d;
                int doubledBits = (current ^ 0x3d | shared) << 1;
                int negatedBits = -((current | 0x3d) & ~shared);
                cursorD = ((doubledBits & negatedBits) + (negatedBits | doubledBits)) % 128;
                return equals;
            }
        }
        int current = cursorC;
        cursorD = ((current & 0x23) + (current | 0x23)) % 128;
        // A null argument, or an object of another class, is never equal.
        return Boolean.FALSE;
    }

    @Override
    public final boolean equals(Object other) {
        Object[] args = {this, other};
        int first = CpuTimeCounter.nextValue();
        int second = CpuTimeCounter.nextValue();
        // The pair sums to 1, the value dispatch tests for equalsImpl.
        return (Boolean) dispatch(first, CpuTimeCounter.nextValue(), second, CpuTimeCounter.nextValue(), -1687684728, args, 1687684729);
    }

    @Override
    public final int hashCode() {
        Object[] args = {this};
        int first = CpuTimeCounter.nextValue();
        int second = CpuTimeCounter.nextValue();
        // The pair sums to 0, which is not 1, so dispatch goes to hashCodeImpl.
        return ((Integer) dispatch(first, CpuTimeCounter.nextValue(), second, CpuTimeCounter.nextValue(), -2082587306, args, 2082587306)).intValue();
    }
}
