/*
 * Builds an org.json JSONArray step by step through one private builder instance. dispatch
 * computes a selector from a key pair and four probe values and switches to a routine. That
 * routine reads the builder and one value from args and appends the value. Appending routines
 * return the same builder so calls can chain, and a separate routine hands back the underlying
 * JSONArray itself. guardB and guardC are static counters rewritten with % 128 arithmetic in each
 * routine. nextRandomSeed is independent of the builder and keeps a cached random value.
 */
package app.tango.core;

import java.util.Iterator;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonArrayBuilder {
    /**
     * Static counters shared by all builders and threads. Each routine sets one from the other
     * with add, xor and shift arithmetic reduced by % 128.
     */
    private static int guardB = 0;
    private static int guardC = 1;
    /**
     * Counts nextRandomSeed calls and decides when a fresh seed is drawn.
     */
    public static int callCount = 0;
    public static int randomSeed = 0;

    /**
     * The only storage of the builder. Every add routine appends here, and getArray returns this
     * same instance, so later appends remain visible to holders of that array.
     */
    private final JSONArray array = new JSONArray();

    /**
     * Private, so instances come only from the creating case in dispatch.
     */
    private JsonArrayBuilder() {

    }

    /**
     * Expects {builder, Long}. It appends the boxed value and returns the builder for chaining.
     */
    private static Object addLong(Object[] args) {
        JsonArrayBuilder builder = (JsonArrayBuilder) args[0];
        Long value = (Long) args[1];
        int current = guardB;
        guardC = ((current & ~0x43 | ~current & 0x43) + ((current & 0x43) << 1)) % 128;
        builder.array.put(value);
        int next = guardB;
        int flip = next & ~0x39 | ~next & 0x39;
        int carry = (next & 0x39) << 1;
        int step = ((flip | carry) << 1) - (carry ^ flip);
        guardC = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return builder;
    }

    /**
     * Expects {builder, Iterable}. Elements are appended in iteration order, each cast to String.
     * A non-String element throws ClassCastException after earlier elements were already appended.
     */
    private static Object addStrings(Object[] args) {
        JsonArrayBuilder builder = (JsonArrayBuilder) args[0];
        Iterable values = (Iterable) args[1];
        int current = guardC;
        int either = current | 0x57;
        int doubled = either << 1;
        int negated = -(~(current & 0x57) & either);
        int step = (doubled & negated) + (negated | doubled);
        guardB = step % 128;
        if (step % 2 != 0) {
            values.iterator();
            throw null;
        }
        Iterator iterator = values.iterator();
        int next = guardB;
        int spread = (next & 0x30) + (next | 0x30);
        guardC = (~spread + (spread << 1)) % 128;
        // The array grows in place during the loop, so a failure partway leaves the earlier
        // strings in the builder.
        while (iterator.hasNext()) {
            int loopState = guardC;
            int shared = loopState & 0x69;
            int mixed = loopState ^ 0x69 | shared;
            int loopStep = (shared ^ mixed) + ((mixed & shared) << 1);
            guardB = loopStep % 128;
            if (loopStep % 2 != 0) {
                String value = (String) iterator.next();
                builder.array.put(value);
                throw null;
            }
            String value = (String) iterator.next();
            builder.array.put(value);
            int after = guardC;
            guardB = ((after ^ 0x78) + ((after & 0x78) << 1) - 1) % 128;
        }
        int last = guardC;
        int shared = last & 0x2b;
        int mixed = -(-(last ^ 0x2b | shared));
        int finalStep = (shared & mixed) + (mixed | shared);
        guardB = finalStep % 128;
        if (finalStep % 2 != 0) {
            throw null;
        }
        return builder;
    }

    /**
     * Expects {builder, Float}. Everything thrown inside, including the sentinel for bad values,
     * is rethrown unchanged through sneakyThrow rather than wrapped.
     */
    private static Object addFloat(Object[] args) {
        try {
            JsonArrayBuilder builder = (JsonArrayBuilder) args[0];
            Float value = (Float) args[1];
            int current = guardC;
            int flip = current & ~0x79 | ~current & 0x79;
            int carry = -(-((current & 0x79) << 1));
            guardB = ((flip ^ carry) + ((flip & carry) << 1)) % 128;
            // NaN and infinite values are rejected
            if (value != null) {
                int step = ((current | 0x36) << 1) - (current ^ 0x36) - 1;
                guardB = step % 128;
                if (step % 2 != 0) {
                    boolean notANumber = value.isNaN();
                    int crash = 19 / 0;
                    if (notANumber) {
                        throw SentinelException.instance();
                    }
                } else if (value.isNaN()) {
                    throw SentinelException.instance();
                }
                // Both positive and negative infinity are rejected with the same sentinel instance
                // as NaN.
                if (value.isInfinite()) {
                    throw SentinelException.instance();
                }
            }
            builder.array.put(value);
            int next = guardC;
            int nextFlip = next & ~9 | ~next & 9;
            int nextCarry = -(-((next & 9) << 1));
            guardB = ((nextFlip ^ nextCarry) + ((nextCarry & nextFlip) << 1)) % 128;
            return builder;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Expects {builder, Iterable of JSONArray}. Each element is cast to JSONArray and appended as
     * one nested entry, so the result is an array of arrays rather than a flattened list.
     */
    private static Object addArrays(Object[] args) {
        JsonArrayBuilder builder = (JsonArrayBuilder) args[0];
        Iterable rows = (Iterable) args[1];
        int current = guardB;
        int step = (current & 0xa) + (current | 0xa) - 1;
        guardC = step % 128;
        if (step % 2 == 0) {
            rows.iterator();
            throw null;
        }
        Iterator iterator = rows.iterator();
        int next = guardC;
        int shared = next & 0x57;
        int mixed = -(-(next ^ 0x57 | shared));
        guardB = ((shared ^ mixed) + ((mixed & shared) << 1)) % 128;
        while (iterator.hasNext()) {
            int loopState = guardB;
            int doubled = (loopState ^ 0x23 | loopState & 0x23) << 1;
            int negated = -(~loopState & 0x23 | loopState & ~0x23);
            int loopStep = ((doubled | negated) << 1) - (negated ^ doubled);
            guardC = loopStep % 128;
            if (loopStep % 2 == 0) {
                JSONArray row = (JSONArray) iterator.next();
                builder.array.put(row);
                throw null;
            }
            JSONArray row = (JSONArray) iterator.next();
            builder.array.put(row);
        }
        int last = guardC;
        guardB = ((last ^ 0x7d) - ~((last & 0x7d) << 1) - 1) % 128;
        return builder;
    }

    /**
     * Expects {builder, JSONObject}. The object is appended as a single entry.
     */
    private static Object addJsonObject(Object[] args) {
        JsonArrayBuilder builder = (JsonArrayBuilder) args[0];
        JSONObject object = (JSONObject) args[1];
        int current = guardC;
        int step = ((current | 0x60) << 1) - (current ^ 0x60) - 1;
        guardB = step % 128;
        if (step % 2 != 0) {
            builder.array.put(object);
            int crash = 27 / 0;
        } else {
            builder.array.put(object);
        }
        int next = guardB;
        int flip = next & ~0x2f | ~next & 0x2f;
        int carry = -(-((next & 0x2f) << 1));
        guardC = (((flip | carry) << 1) - (carry ^ flip)) % 128;
        return builder;
    }

    /**
     * Expects {builder, String}. It appends one string and returns the builder.
     */
    private static Object addString(Object[] args) {
        JsonArrayBuilder builder = (JsonArrayBuilder) args[0];
        String value = (String) args[1];
        int current = guardB;
        int shared = current & 0x43;
        int mixed = -(-(current ^ 0x43 | shared));
        int step = (shared ^ mixed) + ((mixed & shared) << 1);
        guardC = step % 128;
        if (step % 2 == 0) {
            builder.array.put(value);
            throw null;
        }
        builder.array.put(value);
        int next = guardB;
        int nextShared = next & 0x55;
        guardC = (nextShared - ~-(-(next ^ 0x55 | nextShared)) - 1) % 128;
        return builder;
    }

    /**
     * Draws a new value only when the call count is a multiple of 6986060, so the very first call
     * (count 0) draws and the next 6986059 calls reuse it. New values lie in [0, 527567870). When
     * callCount wraps past Integer.MAX_VALUE, remainders go negative, and only an exact zero
     * triggers a draw.
     */
    public static int nextRandomSeed() {
        int count = callCount;
        int remainder = count % 6986060;
        callCount = count + 1;
        if (remainder != 0)
            return randomSeed;

        return (randomSeed = new Random().nextInt(527567870));
    }

    // The key pair, mixed with the probe values, selects the routine to run.
    public static Object dispatch(int key, int probeA, int probeB, int probeC, int probeD, Object[] args, int keyOffset) {
        // The selector arithmetic is plain int and wraps on overflow. probeC enters only through
        // the bitwise mixes, while probeA, probeB and probeD also enter linearly.
        int notKey = ~key;
        int mixA = ~(notKey | probeC) | keyOffset;
        int mixB = ~(notKey | ~probeC) | ~(~keyOffset | notKey) | ~(keyOffset | key | probeC);
        int mixC = ~(probeC | keyOffset);
        int sum = keyOffset + key + probeA + -813770285 * probeD + 135932771 * probeB;
        int sumSquared = sum * sum;
        int inner = keyOffset * 1149714451 + 247108311 + key * 1149714091 + mixA * -720 + mixB * -360 + mixC * 360
                + probeA * 1149713731 + probeD * 1918847289 + probeB * -2006650391 + sumSquared * 460980224;
        // Values outside 1 to 9 fall to the default case. A key pair must therefore be paired with
        // the args shape its routine casts, such as {builder, value} for adders or an empty or
        // ignored array for creation.
        switch (526900465 * keyOffset + 74317824 + -1745228167 * key + -249289968 * mixA + 2022838664 * mixB + -2022838664 * mixC
                + 277610496 * probeA + 1331953664 * probeD + -366739456 * probeB + -1308753920 * sumSquared
                + inner * inner * -1418592256) {
            case 1:
                return addLong(args);
            case 2:
                return getArray(args);
            case 3:
                return addJsonArray(args);
            case 4:
                return addString(args);
            case 5:
                {
                    // Expects {builder, Integer}. The integer is appended directly without range
                    // checks.
                    JsonArrayBuilder builder = (JsonArrayBuilder) args[0];
                    Integer value = (Integer) args[1];
                    guardB = (guardC + 71) % 128;
                    builder.array.put(value);
                    int next = guardB;
                    guardC = (((next | 7) << 1) - (next ^ 7)) % 128;
                    return builder;
                }
            case 6:
                return addArrays(args);
            case 7:
                {
                    // Creates a fresh builder with an empty array and ignores args. It is the only
                    // path that calls the private constructor.
                    JsonArrayBuilder builder = new JsonArrayBuilder();
                    int next = guardB;
                    guardC = (((next ^ 0x1b | next & 0x1b) << 1) - (~next & 0x1b | next & ~0x1b)) % 128;
                    return builder;
                }
            case 8:
                return addJsonObject(args);
            case 9:
                return addFloat(args);
            default:
                return addStrings(args);
        }
    }

    /**
     * Expects {builder}. It returns the live JSONArray field, not a snapshot.
     */
    private static Object getArray(Object[] args) {
        JsonArrayBuilder builder = (JsonArrayBuilder) args[0];
        int current = guardC;
        int step = ((current | 0x1a) << 1) - (current ^ 0x1a) - 1;
        int next = step % 128;
        guardB = next;
        int parity = step % 2;
        JSONArray result = builder.array;
        if (parity != 0) {
            throw null;
        }
        int shared = next & 0x4f;
        guardC = (shared + (next ^ 0x4f | shared)) % 128;
        return result;
    }

    /**
     * Expects {builder, JSONArray}. The array is appended as one nested element.
     */
    private static Object addJsonArray(Object[] args) {
        JsonArrayBuilder builder = (JsonArrayBuilder) args[0];
        JSONArray value = (JSONArray) args[1];
        int current = guardB;
        int shared = current & 0x35;
        int mixed = current ^ 0x35 | shared;
        guardC = (((shared | mixed) << 1) - (mixed ^ shared)) % 128;
        builder.array.put(value);
        int next = guardC;
        int doubled = (next | 0x79) << 1;
        int negated = -(next ^ 0x79);
        int step = ((doubled | negated) << 1) - (negated ^ doubled);
        guardB = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return builder;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so any Throwable, checked ones included,
        // leaves without a throws clause. It never returns normally, and the RuntimeException
        // return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
