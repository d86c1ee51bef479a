/*
 * Collects float[] samples and derives a rate from their timestamps. addSample converts each
 * timestamp from nanoseconds to seconds via dispatch case 5. It stores the first timestamp as
 * startNanos only while the list is empty, and every timestamp as endNanos. computeRate divides
 * the number of intervals by the time between the first and last sample. Every operation is
 * private and reached only through dispatch, where the fixed selector pair picks one of cases 1 to
 * 6 or getCapacity by default. The read counters are static and shared by all instances.
 */
package app.tango.core;

import java.util.ArrayList;
import java.util.List;

public final class SampleAverager {
    private static int readState;
    private static int read = 1;
    public static int writeCount;
    public static int writeCpu;
    /**
     * Holds seconds, not nanoseconds: addSample stores the nanosToSeconds result here.
     */
    private float startNanos;
    private float endNanos;
    /**
     * Fixed at construction and returned by getCapacity.
     */
    private final int capacity;
    private List samples;

    public SampleAverager(int capacity) {
        this.capacity = capacity;
        this.samples = new ArrayList<>();
    }

    private static Object getStart(Object[] args) {
        SampleAverager averager = (SampleAverager) args[0];
        int next = (read + 11) % 128;
        readState = next;
        float start = averager.startNanos;
        int mixed = (next & ~0x1f | ~next & 0x1f) - ~((next & 0x1f) << 1) - 1;
        read = mixed % 128;
        if (mixed % 2 == 0) {
            int trap = 73 / 0;
            return start;
        }
        return start;
    }

    private static Object clearSamples(Object[] args) {
        ((SampleAverager) args[0]).samples = new ArrayList<>();
        int state = readState;
        int next = ((state | 0x61) << 1) - (state ^ 0x61);
        read = next % 128;
        if (next % 2 == 0) {
            int trap = 11 / 0;
        }
        return null;
    }

    // Returns the cached thread id, refreshed only every 6750309 calls.
    public static int getWriteCpu() {
        int count = writeCount;
        // Same cadence as the uptime cache: call 0 refreshes, then 6750308 cached calls follow.
        int remainder = count % 6750309;
        writeCount = count + 1;
        if (remainder != 0) {
            return writeCpu;
        }
        return writeCpu = android.os.Process.myTid();
    }

    private static Object nanosToSeconds(Object[] args) {
        long nanos = ((Number) args[0]).longValue();
        int state = read;
        // The long is converted to float before dividing, so large timestamps keep about seven
        // significant digits. For example, 1500000000 ns gives 1.5.
        float seconds = nanos / 1E09F;
        int next = (state ^ 0x49) + ((state & 0x49) << 1);
        readState = next % 128;
        if (next % 2 != 0) {
            int trap = 19 / 0;
            return seconds;
        }
        return seconds;
    }

    // Routes to an operation selected by a hash of the arguments.
    public static Object dispatch(int mixLeft, int salt, int mixRight, int selector, int mixCenter, Object[] args, int selectorBias) {
        int biasOrCenter = selectorBias | mixCenter;
        int notBias = ~selectorBias;
        int centerOnly = ~(~mixCenter | selectorBias) | ~(notBias | selector | mixCenter);
        int biasOrSelector = ~(mixCenter | notBias) | selector;
        // The arithmetic wraps in int, so the case value depends only on the seven inputs.
        int linear = selectorBias + selector + mixLeft + 2127773517 * mixRight + 1026174006 * salt;
        int square = linear * linear;
        int hash = selectorBias * 21308160 + 1622758390 + selector * 21308160 + biasOrCenter * 947 + centerOnly * -947 + biasOrSelector * 947 + mixLeft * 21309107
                + mixRight * 1708896471 + salt * 664464834 + square * 287244288;
        switch (selectorBias * -484454144 + 743702528 + -484454144 * selector + biasOrCenter * -1605095679 + 1605095679 * centerOnly + -1605095679 * biasOrSelector
                + -2089549824 * mixLeft + 367263744 * mixRight + -1434976256 * salt + 1105526784 * square + hash * hash * 966983680) {
            case 1:
                return addSample(args);
            case 2:
                return getSamples(args);
            case 3:
                return getStart(args);
            case 4:
                return clearSamples(args);
            case 5:
                return nanosToSeconds(args);
            case 6:
                return computeRate(args);
            default:
                return getCapacity(args);
        }
    }

    private static Object getSamples(Object[] args) {
        SampleAverager averager = (SampleAverager) args[0];
        int next = readState + 13;
        int nextMod = next % 128;
        read = nextMod;
        int parity = next % 2;
        List samples = averager.samples;
        if (parity == 0) {
            throw null;
        }
        int shared = nextMod & 0x5b;
        int doubled = (nextMod ^ 0x5b | shared) << 1;
        int negated = -((nextMod | 0x5b) & ~shared);
        int result = (doubled ^ negated) + ((doubled & negated) << 1);
        readState = result % 128;
        if (result % 2 != 0) {
            throw null;
        }
        return samples;
    }

    private static Object addSample(Object[] args) {
        SampleAverager averager = (SampleAverager) args[0];
        long timestamp = ((Number) args[1]).longValue();
        // args[1] may be any Number, because it is read through longValue. args[2] must be a
        // float[] array.
        float[] sample = (float[]) args[2];
        int state = readState;
        int shared = state & 1;
        read = (shared + (state ^ 1 | shared)) % 128;
        // Only the first sample after construction or clearSamples sets the start time.
        if (averager.samples.isEmpty()) {
            int current = read;
            int low = current & 9;
            readState = (((current | 9) & ~low) - ~-(-(low << 1)) - 1) % 128;
            Object[] startArgs = {timestamp};
            int uptime = MappingIterator.getUptime();
            int uptime1 = MappingIterator.getUptime();
            int uptime2 = MappingIterator.getUptime();
            // Four getUptime values serve only as mixing inputs. The pair -609535556 and 609535561
            // sums to 5, the case that maps to nanosToSeconds.
            averager.startNanos = ((Float) dispatch(uptime1, MappingIterator.getUptime(), uptime2, -609535556, uptime, startArgs, 609535561)).floatValue();
            int updated = readState;
            read = ((updated & 0x3e) + (updated | 0x3e) - 1) % 128;
        }
        // Samples are kept in arrival order, and the list grows without a limit.
        averager.samples.add(sample);
        Object[] endArgs = {timestamp};
        int uptime = MappingIterator.getUptime();
        int uptime1 = MappingIterator.getUptime();
        int uptime2 = MappingIterator.getUptime();
        // The end time is overwritten on every add, so it always belongs to the newest sample.
        averager.endNanos = ((Float) dispatch(uptime1, MappingIterator.getUptime(), uptime2, -609535556, uptime, endArgs, 609535561)).floatValue();
        int current = read;
        int doubled = ((current | 0x72) << 1) - (current ^ 0x72);
        int next = ~doubled + (doubled << 1);
        readState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return null;
    }

    private static Object getCapacity(Object[] args) {
        SampleAverager averager = (SampleAverager) args[0];
        int state = readState;
        int next = (state & 0x47) + (state | 0x47);
        read = next % 128;
        int parity = next % 2;
        int capacity = averager.capacity;
        if (parity == 0) {
            throw null;
        }
        return capacity;
    }

    // Samples per second between the first and the last sample, or 0 when there is none.
    private static Object computeRate(Object[] args) {
        SampleAverager averager = (SampleAverager) args[0];
        int state = readState;
        int shared = state & 0x73;
        read = (shared - ~-(-(state ^ 0x73 | shared)) - 1) % 128;
        // Duration is in seconds. For example, a start of 1.0 and an end of 3.0 give 2.0.
        float duration = averager.endNanos - averager.startNanos;
        float rate;
        if (!averager.samples.isEmpty()) {
            int current = readState;
            int both = current & 0x47;
            int onlyOne = (current | 0x47) & ~both;
            int doubled = both << 1;
            int mixed = ((onlyOne | doubled) << 1) - (onlyOne ^ doubled);
            read = mixed % 128;
            if (mixed % 2 == 0 ? duration != 1.0 : duration != 0.0) {
                int size = averager.samples.size();
                // ~size | size is all ones, so allBits is -1.
                int allBits = -(-(~size | size));
                // The numerator reduces to ~size + 2 * size, which is size - 1, the number of
                // intervals. For example, 5 samples over 2.0 seconds give 4 / 2.0 = 2.0.
                rate = ((size ^ allBits) + ((size & allBits) << 1)) / duration;
                int updated = readState;
                int check = ((updated ^ 0x59 | updated & 0x59) << 1) - (~updated & 0x59 | updated & ~0x59);
                read = check % 128;
                if (check % 2 == 0) {
                    int trap = 74 / 0;
                    return rate;
                }
                return rate;
            }
        }
        int last = read;
        int low = last & 0x3f;
        int merged = last ^ 0x3f | low;
        int next = ((low | merged) << 1) - (merged ^ low);
        readState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        // An empty list yields 0.
        rate = 0.0F;
        return rate;
    }
}
