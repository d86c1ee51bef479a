/*
 * Turns an Iterable into a JSONArray of its elements, in order. dispatch does it for args[0] when
 * its code pair sums to 1 (the other arguments are noise).
 */
package app.tango.core;

import org.json.JSONArray;

final class JsonArrays {
    private JsonArrays() {}

    static Object dispatch(int code, int noise1, int noise2, int codeOffset, Object[] args, int noise3, int noise4) {
        if (code + codeOffset != 1) {
            throw new IllegalArgumentException("JsonArrays: no routine " + (code + codeOffset));
        }
        JSONArray array = new JSONArray();
        for (Object element : (Iterable) args[0]) {
            array.put(element);
        }
        return array;
    }
}
