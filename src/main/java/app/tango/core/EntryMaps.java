/*
 * Builds single map entries, and maps from collections of entries, behind one dispatch whose seed
 * arguments select the operation. EntryBuilder calls it to create each entry it stores. toMap
 * re-enters dispatch to turn an entry array into a map. getMaxMemory is a separate cached read of
 * the heap limit.
 */
package app.tango.core;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class EntryMaps {

    /**
     * Shared state pair, stepped modulo 128 by each operation.
     */
    private static int lastState;
    private static int counter;
    static {
        counter = 1;
    }
    /**
     * Call counter for getMaxMemory; maxMemory holds the value from its last refresh.
     */
    public static int callCount;
    public static int maxMemory;

    // Picks the map operation to run from the seed arguments.
    public static Object dispatch(Object[] params, int seed1, int seed2, int seed3, int seed4, int seed5, int seed6) {
        // magic3, magic5 and magic6 are bitwise mixes of seed2, seed3 and seed5. They feed two
        // wrapping int polynomials, and the second one is the switch key: 1 runs toMap, 2 runs
        // toUnmodifiableMap, and anything else builds a single entry.
        int magic1 = ~seed3;
        int magic2 = ~seed2;
        int magic3 = ~(magic1 | magic2);
        int magic4 = ~seed5;
        int magic5 = ~(magic2 | magic4 | seed3) | ~(magic1 | seed2);
        int magic6 = ~(seed2 | magic4) | ~(magic1 | magic4);
        int finalExtra = seed3 + seed5 + seed6 + 1941422536 * seed4 + -555707305 * seed1;
        int expression2 = finalExtra * finalExtra;
        int finalExtraHash = seed3 * 487360618 - 1291405921 + seed5 * 487360618
                + magic3 * 543 + magic5 * 543 + magic6 * 543
                + seed6 * 487361161
                + seed4 * -1188264952
                + seed1 * 624576655
                + expression2 * -25952256;
        int globalHash = seed3 * -2131549542 + 177471488 + -2131549542 * seed5
                + magic3 * -207299225 + magic5 * -207299225 + -207299225 * magic6
                + 1956118528 * seed6
                + -1363148800 * seed4
                + 2141716480 * seed1
                + -573308928 * expression2
                + finalExtraHash * finalExtraHash * 74186752;
        switch (globalHash) {
            case 1:
                return toMap(params);
            case 2:
                return toUnmodifiableMap(params);
            default:
                return newSimpleEntry(params);
        }
    }

    // Convert an iterable of Map.Entry objects to an unmodifiable Map
    private static Object toUnmodifiableMap(Object[] args) {
        // The iterable is read once, in order, into a HashMap, so a repeated key keeps its last
        // value, and an empty iterable yields an empty map. The unmodifiable view wraps a HashMap
        // that is local to this method, so the result cannot change afterwards.
        Iterable<Map.Entry<Object, Object>> entries = (Iterable<Map.Entry<Object, Object>>) args[0];
        Map<Object, Object> map = new HashMap<>();
        Iterator<Map.Entry<Object, Object>> it = entries.iterator();
        int state = lastState;
        int toggled = state ^ 0x75;
        int doubled = (state & 0x75) << 1;
        counter = (((toggled | doubled) << 1) - (doubled ^ toggled)) % 128;
        while (it.hasNext()) {
            counter = (-2 - ~(lastState + 112)) % 128;
            Map.Entry<Object, Object> entry = it.next();
            map.put(entry.getKey(), entry.getValue());
            lastState = (counter + 95) % 128;
        }
        Map<Object, Object> unmodMap = Collections.unmodifiableMap(map);
        int latest = lastState;
        int shared = latest & 0x37;
        int combined = -(-(latest ^ 0x37 | shared));
        int step = (shared ^ combined) + ((combined & shared) << 1);
        counter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return unmodMap;
    }

    // Create a simple map entry
    private static Object newSimpleEntry(Object[] args) {
        // params[0] is the key and params[1] the value. SimpleEntry accepts nulls, and its
        // setValue changes the entry in place.
        Object key = args[0];
        Object value = args[1];
        Map.Entry<Object, Object> entry = new AbstractMap.SimpleEntry<>(key, value);
        int state = lastState;
        int step = ((state | 0x77) << 1) - (state ^ 0x77);
        counter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return entry;
    }

    // Maximum heap size, refreshed once every 5512544 calls
    public static int getMaxMemory() {
        // The first call, with callCount 0, reads Runtime.maxMemory; the long is narrowed to int,
        // keeping its low 32 bits.
        int count = callCount;
        int remainder = count % 5512544;
        callCount = count + 1;
        if (remainder != 0) {
            return maxMemory;
        }
        return maxMemory = (int) Runtime.getRuntime().maxMemory();
    }

    // Convert provided entry array to a Map
    private static Object toMap(Object[] args) {
        Object[] listArgs = new Object[1];
        // args[0] must be a Map.Entry array, not any Object array, or the cast fails.
        // Arrays.asList gives a fixed-size list view over that array, which dispatch then reads as
        // an Iterable.
        Map.Entry[] elements = (Map.Entry[]) args[0];
        int masked = counter;
        int shared = masked & 9;
        lastState = (((masked | 9) & ~shared) - ~(shared << 1) - 1) % 128;
        listArgs[0] = Arrays.asList(elements);
        int first = MapSeeds.next();
        int second = MapSeeds.next();
        int third = MapSeeds.next();
        // The result is cast to Map, so these seeds must select a map-building case rather than a
        // single entry.
        Map transformed = (Map) dispatch(listArgs, MapSeeds.next(), first, -1266609532, third, 1266609534, second);
        int stepped = lastState + 87;
        counter = stepped % 128;
        if (stepped % 2 == 0) {
            throw null;
        }
        return transformed;
    }
}
