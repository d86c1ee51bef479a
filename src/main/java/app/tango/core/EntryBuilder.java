/*
 * Collects key–value pairs in insertion order and turns them into a JSONObject. Every operation is
 * a private static method reached only through dispatch. dispatch takes an Object[] whose first
 * slot is usually the builder and chooses the method from an integer expression over six seed
 * arguments. Single adders wrap each pair in a Map.Entry through EntryMaps.dispatch and append it
 * to the entries list. Bulk adders loop over an Iterable of entries and re-enter dispatch once per
 * element. The static fields lastState and counter are advanced by every call and are shared by
 * all builders.
 */
package app.tango.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EntryBuilder {

    /**
     * Holds entries in the order they were added; each element is the Map.Entry returned by
     * EntryMaps.dispatch. Duplicate keys are kept here and only collapse when toJsonObject writes
     * them out.
     */
    private final List entries;
    /**
     * lastState and counter form a two-field state that each method rewrites with small additions
     * reduced modulo 128. Several methods choose their branch from the parity of the new value.
     */
    private static int lastState;
    private static int counter;
    static {
        // counter starts at 1, which fixes the first branch taken. In newInstance, for example,
        // this gives 1 + 0x64 - 1 = 100, an even step, so the new builder is returned.
        counter = 1;
    }
    /**
     * Cached random value that nextSeed returns between refreshes.
     */
    public static int lastSeed;
    /**
     * Counts nextSeed calls; it starts at 0, so the very first call refreshes lastSeed.
     */
    public static int callCount;

    /**
     * Private, so builders are created only when dispatch reaches newInstance.
     */
    private EntryBuilder() {
        this.entries = new ArrayList();
    }

    /**
     * Returns a cached random value in [0, 792897517). A new value is drawn only when the call
     * count before incrementing is a multiple of 5335847. Calls 1 and 5335848 therefore refresh
     * it, and every other call returns the value from the last refresh.
     */
    public static int nextSeed() {
        int prevSeed = lastSeed;
        int callCnt = callCount;
        int remainder = callCnt % 5335847;
        callCount = callCnt + 1;
        if (remainder == 0) {
            return lastSeed = new Random().nextInt(792897517);
        }
        return prevSeed;
    }

    /**
     * Appends a (String, String) entry; args hold the builder, key and value. The masked step
     * reduces to counter + 0x4b, because (a & b) - ~(a | b) - 1 equals (a & b) + (a | b), which is
     * a + b. With counter at 1 the step is 76, which is even, so the entry is added and the
     * builder returned.
     */
    private static Object addString(Object[] args) {
        EntryBuilder builder = (EntryBuilder) args[0];
        String key = (String) args[1];
        String value = (String) args[2];
        int state = counter;
        int step = (state & 0x4b) - ~-(-(state | 0x4b)) - 1;
        lastState = step % 128;
        if (step % 2 == 0) {
            List list = builder.entries;
            Object[] pair = {key, value};
            int first = MapSeeds.next();
            int second = MapSeeds.next();
            int third = MapSeeds.next();
            // EntryMaps.dispatch receives the pair array as its params, so the key is in slot 0
            // and the value in slot 1.
            list.add((Map.Entry) EntryMaps.dispatch(pair, MapSeeds.next(), first, 249819914, third, -249819914, second));
            int current = counter;
            int shared = current & 0x5d;
            int combined = -(-(current ^ 0x5d | shared));
            // combined equals counter | 0x5d, and (x ^ y) + ((x & y) << 1) is plain addition, so
            // this stores (counter + 0x5d) % 128.
            lastState = ((shared ^ combined) + ((combined & shared) << 1)) % 128;
            return builder;
        }
        List list = builder.entries;
        Object[] pair = {key, value};
        int first = MapSeeds.next();
        int second = MapSeeds.next();
        int third = MapSeeds.next();
        list.add((Map.Entry) EntryMaps.dispatch(pair, MapSeeds.next(), first, 249819914, third, -249819914, second));
        throw null;
    }

    /**
     * Adds every Map.Entry with a String key and Long value from an Iterable. For each element it
     * builds a three-slot args array and re-enters dispatch, so each element takes the same path
     * as a single add. An empty Iterable adds nothing and only advances the shared state. A key or
     * value of another type fails at its cast with ClassCastException before that element is
     * dispatched.
     */
    private static Object addLongEntries(Object[] args) {
        EntryBuilder builder = (EntryBuilder) args[0];
        Iterable iterable = (Iterable) args[1];
        int state = counter;
        lastState = ((state ^ 0x45) + ((state & 0x45) << 1)) % 128;
        Iterator iterator = iterable.iterator();
        counter = (lastState + 11) % 128;
        while (iterator.hasNext()) {
            int previous = lastState;
            counter = ((previous & ~0x65 | ~previous & 0x65) - ~-(-((previous & 0x65) << 1)) - 1) % 128;
            Object[] entryArgs = new Object[3];
            entryArgs[0] = builder;
            Map.Entry entry = (Map.Entry) iterator.next();
            entryArgs[1] = (String) entry.getKey();
            entryArgs[2] = (Long) entry.getValue();
            int first = BuilderSeeds.next();
            int second = BuilderSeeds.next();
            int third = BuilderSeeds.next();
            // The four draws are taken in a fixed order and passed permuted: the fourth as seedA,
            // the third as seedC, the first as seedD and the second as seedE. Together with the
            // two constants they determine which operation dispatch runs.
            dispatch(entryArgs, BuilderSeeds.next(), -519986426, third, first, second, 519986430);
            int latest = lastState;
            int toggled = latest & ~0x59 | ~latest & 0x59;
            int doubled = (latest & 0x59) << 1;
            counter = (((toggled | doubled) << 1) - (doubled ^ toggled)) % 128;
        }
        int last = counter;
        int shared = last & 0x5f;
        // shared + ((last ^ 0x5f) | shared) is last + 0x5f; only an even result returns the
        // builder.
        int step = shared + (last ^ 0x5f | shared);
        lastState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return builder;
    }

    // Picks the operation to run from the seed arguments.
    public static Object dispatch(Object[] args, int seedA, int seedB, int seedC, int seedD, int seedE, int seedF) {
        // termA, termB and termC are bitwise combinations of seedB, seedD and seedF. With sum, its
        // square and mix they form a polynomial whose int value, wrapping modulo 2^32, is the
        // switch key. Keys 1 to 10 select an operation and any other key falls to addFloatPair, so
        // every call site must pass seeds that produce the intended key.
        int notF = ~seedF;
        int notD = ~seedD;
        int termA = ~(notF | seedB) | ~(notF | notD);
        int notB = ~seedB;
        int termB = ~(seedD | (notB | seedF)) | termA;
        int termC = ~(notD | notB);
        int sum = seedB + seedF + seedE + -1228711472 * seedC + -141981132 * seedA;
        int square = sum * sum;
        // mix is itself squared inside the switch expression, so the key is a degree-four
        // polynomial in the seeds.
        int mix = seedB * -646461497 - 273503129 + seedF * -646460521 + termB * 488 + termA * -976 + termC * 488
                + seedE * -646461009 + seedC * 1623110960 + seedA * -2035004020 + square * 33882112;
        switch (-639131287 * seedB - 2072313856 + 1118068377 * seedF + termB * -1268883816 + -1757199664 * termA
                + -1268883816 * termC + -1908015104 * seedE + -287309824 * seedC + -1573388288 * seedA
                + -2138374144 * square + mix * mix * -1051394048) {
            case 1:
                return addString(args);
            case 2:
                return addJsonObjectPair(args);
            case 3:
                return addLongEntries(args);
            case 4:
                return addLongPair(args);
            case 5:
                {
                    // Inline Boolean adder: builds the (String, Boolean) pair, appends it through
                    // EntryMaps.dispatch like the other adders and always returns the builder.
                    EntryBuilder builder = (EntryBuilder) args[0];
                    Object[] pair = {(String) args[1], (Boolean) args[2]};
                    int state = lastState;
                    int merged = state | 0x4d;
                    // 2 * (state | 0x4d) minus (state ^ 0x4d) equals state + 0x4d, so counter
                    // becomes (lastState + 77) % 128.
                    counter = ((merged << 1) - (~(state & 0x4d) & merged)) % 128;
                    List list = builder.entries;
                    int first = MapSeeds.next();
                    int second = MapSeeds.next();
                    int third = MapSeeds.next();
                    list.add((Map.Entry) EntryMaps.dispatch(pair, MapSeeds.next(), first, 249819914, third, -249819914, second));
                    int current = counter;
                    int toggled = current & ~0x63 | ~current & 0x63;
                    int doubled = (current & 0x63) << 1;
                    lastState = (((toggled | doubled) << 1) - (doubled ^ toggled)) % 128;
                    return builder;
                }
            case 6:
                return toJsonObject(args);
            case 7:
                return addJsonArrayPair(args);
            case 8:
                return addIntegerPair(args);
            case 9:
                return addStringEntries(args);
            case 10:
                return newInstance(args);
            default:
                return addFloatPair(args);
        }
    }

    /**
     * Appends a (String, Integer) entry. counter is set to lastState + 75 before the add, and
     * lastState then becomes (counter + 0x53) % 128. Only an even sum returns the builder.
     */
    private static Object addIntegerPair(Object[] args) {
        EntryBuilder builder = (EntryBuilder) args[0];
        Object[] stringIntArgs = new Object[]{(String) args[1], (Integer) args[2]};
        counter = (lastState + 75) % 128;
        List entryList = builder.entries;
        int first = MapSeeds.next();
        int second = MapSeeds.next();
        int third = MapSeeds.next();
        entryList.add((Map.Entry) EntryMaps.dispatch(stringIntArgs, MapSeeds.next(), first, 249819914, third, -249819914, second));
        int current = counter;
        int step = (current ^ 0x53) + ((current & 0x53) << 1);
        lastState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return builder;
    }

    /**
     * Copies every collected entry into a new JSONObject in list order with put, so a later entry
     * replaces an earlier one with the same key. A JSONException from put is rethrown wrapped in a
     * RuntimeException. The list is only read, so the same builder can be converted again.
     */
    private static Object toJsonObject(Object[] args) {
        EntryBuilder builder = (EntryBuilder) args[0];
        JSONObject jsonObject = new JSONObject();
        try {
            Iterator iterator = builder.entries.iterator();
            int state = lastState;
            int shared = state & 0x1d;
            int combined = state ^ 0x1d | shared;
            counter = ((shared & combined) + (combined | shared)) % 128;
            while (iterator.hasNext()) {
                int current = counter;
                lastState = (((current ^ 0x51 | current & 0x51) << 1) - ~-(~current & 0x51 | current & ~0x51) - 1) % 128;
                Map.Entry entry = (Map.Entry) iterator.next();
                jsonObject.put((String) entry.getKey(), entry.getValue());
                int latest = lastState;
                counter = ((latest ^ 0x33) + ((latest & 0x33) << 1)) % 128;
            }
            int latest = lastState;
            int masked = latest & 0x51;
            // The masked sum is lastState + 0x51, so counter becomes (lastState + 81) % 128 and
            // lastState that value plus 123, both modulo 128. The JSONObject is returned on every
            // path through here.
            lastState = ((counter = (((latest | 0x51) & ~masked) - ~(masked << 1) - 1) % 128) + 123) % 128;
            return jsonObject;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Creates an empty builder; args is not read. step reduces to counter + 0x64 - 1, and only an
     * even step returns the builder.
     */
    private static Object newInstance(Object[] args) {
        EntryBuilder builder = new EntryBuilder();
        int state = counter;
        int step = (state & 0x64) + (state | 0x64) - 1;
        lastState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return builder;
    }

    /**
     * Appends a (String, JSONArray) entry; step is counter + 115. Only the even branch returns the
     * builder, and there lastState becomes (counter + 5) % 128.
     */
    private static Object addJsonArrayPair(Object[] args) {
        EntryBuilder entryBuilder = (EntryBuilder) args[0];
        String key = (String) args[1];
        JSONArray jsonArray = (JSONArray) args[2];
        int step = counter + 115;
        lastState = step % 128;
        if (step % 2 == 0) {
            List entries = entryBuilder.entries;
            Object[] pair = {key, jsonArray};
            int first = MapSeeds.next();
            int second = MapSeeds.next();
            int third = MapSeeds.next();
            entries.add((Map.Entry) EntryMaps.dispatch(pair, MapSeeds.next(), first, 249819914, third, -249819914, second));
            int current = counter;
            lastState = (((current | 5) << 1) - (current ^ 5)) % 128;
            return entryBuilder;
        }
        List entries = entryBuilder.entries;
        Object[] pair = {key, jsonArray};
        int first = MapSeeds.next();
        int second = MapSeeds.next();
        int third = MapSeeds.next();
        entries.add((Map.Entry) EntryMaps.dispatch(pair, MapSeeds.next(), first, 249819914, third, -249819914, second));
        throw null;
    }

    /**
     * Appends a (String, JSONObject) entry. step is counter + 0x73, since (a & b) + (a | b) equals
     * a + b; counter 1, for example, gives 116, so the builder is returned.
     */
    private static Object addJsonObjectPair(Object[] args) {
        EntryBuilder entryBuilder = (EntryBuilder) args[0];
        String keyStr = (String) args[1];
        JSONObject jsonObject = (JSONObject) args[2];
        int state = counter;
        int step = (state & 0x73) + (state | 0x73);
        lastState = step % 128;
        if (step % 2 == 0) {
            List lst = entryBuilder.entries;
            Object[] pair = {keyStr, jsonObject};
            int first = MapSeeds.next();
            int second = MapSeeds.next();
            int third = MapSeeds.next();
            lst.add((Map.Entry) EntryMaps.dispatch(pair, MapSeeds.next(), first, 249819914, third, -249819914, second));
            return entryBuilder;
        }
        List lst = entryBuilder.entries;
        Object[] pair = {keyStr, jsonObject};
        int first = MapSeeds.next();
        int second = MapSeeds.next();
        int third = MapSeeds.next();
        lst.add((Map.Entry) EntryMaps.dispatch(pair, MapSeeds.next(), first, 249819914, third, -249819914, second));
        throw null;
    }

    /**
     * Appends a (String, Float) entry only when the value is finite. The casts of args sit inside
     * the try, so a ClassCastException takes the same exit as the rejection below. Every throwable
     * raised here passes through sneakyThrow unchanged.
     */
    private static Object addFloatPair(Object[] args) {
        try {
            EntryBuilder builder = (EntryBuilder) args[0];
            String key = (String) args[1];
            Float value = (Float) args[2];
            int state = counter;
            // ((state | 0x32) << 1) - (state ^ 0x32) is counter + 50, and -2 - ~x equals x - 1, so
            // step is counter + 49.
            int step = -2 - ~(((state | 0x32) << 1) - (state ^ 0x32));
            lastState = step % 128;
            if (step % 2 != 0) {
                value.isNaN();
                throw null;
            }
            // Only finite numbers are accepted.
            if (!value.isNaN()) {
                // lastState advances before the infinity check, so a value rejected as infinite
                // still moves the shared state.
                lastState = (counter + 11) % 128;
                if (!value.isInfinite()) {
                    List list = builder.entries;
                    Object[] pair = {key, value};
                    int first = MapSeeds.next();
                    int second = MapSeeds.next();
                    int third = MapSeeds.next();
                    list.add((Map.Entry) EntryMaps.dispatch(pair, MapSeeds.next(), first, 249819914, third, -249819914, second));
                    int current = counter;
                    int next = (current ^ 0x76) + ((current & 0x76) << 1) - 1;
                    lastState = next % 128;
                    if (next % 2 != 0) {
                        int fault = 29 / 0;
                    }
                    return builder;
                }
            }
            // Reached for NaN or an infinite value. The exception from SentinelException.instance
            // is caught by the handler below and rethrown as is.
            throw SentinelException.instance();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Appends a (String, Long) entry. doubled is 2 * (state | 0x43) and negated is -(state ^
     * 0x43), so step is counter + 67. Counter 1 gives 68, which is even, so the builder is
     * returned.
     */
    private static Object addLongPair(Object[] args) {
        EntryBuilder builder = (EntryBuilder) args[0];
        String key = (String) args[1];
        Long value = (Long) args[2];
        int state = counter;
        int shared = state & 0x43;
        int doubled = (state ^ 0x43 | shared) << 1;
        int negated = -((state | 0x43) & ~shared);
        int step = (doubled ^ negated) + ((negated & doubled) << 1);
        lastState = step % 128;
        if (step % 2 == 0) {
            List entries = builder.entries;
            Object[] entryArgs = {key, value};
            int first = MapSeeds.next();
            int second = MapSeeds.next();
            int third = MapSeeds.next();
            entries.add((Map.Entry) EntryMaps.dispatch(entryArgs, MapSeeds.next(), first, 249819914, third, -249819914, second));
            return builder;
        }
        List entries = builder.entries;
        Object[] entryArgs = {key, value};
        int first = MapSeeds.next();
        int second = MapSeeds.next();
        int third = MapSeeds.next();
        entries.add((Map.Entry) EntryMaps.dispatch(entryArgs, MapSeeds.next(), first, 249819914, third, -249819914, second));
        throw null;
    }

    /**
     * Adds every Map.Entry with a String key and String value from an Iterable, with one dispatch
     * call per element using args {builder, key, value}. step, counter + 0x76 - 1, is checked
     * before the iterator is used, and an empty Iterable adds nothing.
     */
    private static Object addStringEntries(Object[] args) {
        EntryBuilder builder = (EntryBuilder) args[0];
        Iterable iterable = (Iterable) args[1];
        int state = counter;
        int step = (state ^ 0x76) + ((state & 0x76) << 1) - 1;
        lastState = step % 128;
        if (step % 2 != 0) {
            iterable.iterator();
            throw null;
        }
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            int current = counter;
            lastState = ((current & 0x5f) + (current | 0x5f)) % 128;
            Object[] arguments = new Object[3];
            arguments[0] = builder;
            Map.Entry entry = (Map.Entry) iterator.next();
            arguments[1] = (String) entry.getKey();
            arguments[2] = (String) entry.getValue();
            int first = BuilderSeeds.next();
            int second = BuilderSeeds.next();
            int third = BuilderSeeds.next();
            // As in addLongEntries, the four BuilderSeeds draws go in permuted order around two
            // fixed constants, and all six arguments together determine the dispatched operation.
            dispatch(arguments, BuilderSeeds.next(), 1377226686, third, first, second, -1377226685);
            int latest = counter;
            int shared = latest & 0x7b;
            lastState = (shared - ~(latest ^ 0x7b | shared) - 1) % 128;
        }
        int last = counter;
        int shared = last & 0x1b;
        // Reduces to counter + 0x1b; only an even result returns the builder.
        int finalStep = shared - ~-(-(last ^ 0x1b | shared)) - 1;
        lastState = finalStep % 128;
        if (finalStep % 2 != 0) {
            throw null;
        }
        return builder;
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the compiler accepts rethrowing a checked
        // throwable while the original object is thrown unchanged. The RuntimeException return
        // type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
