/*
 * Keeps a throttled free-memory reading and builds a JSON array from a CacheKey. buildPayload
 * chains JsonArrayBuilder.dispatch calls, each chosen by an id and given Entropy values as extra
 * arguments. The result of one call goes into the argument array of the next: an empty builder,
 * the key's type, its resources and configGen, and finally the array that is returned. Before and
 * after building, it sets the shared id counter from state modulo 128.
 */
package app.tango.core;

import org.json.JSONArray;

final class Telemetry {

    private static int state;
    private static int id = 1;
    public static int counter;
    public static int lastMemory;

    // Refreshes the cached free-memory value once every 8859600 calls.
    public static int cachedFreeMemory() {
        int current = counter;
        // The first call reads memory, since counter 0 gives remainder 0; the next 8859599 calls
        // return the cached value, which stays 0 until that first read.
        int i = current % 8859600;
        counter = current + 1;
        if (i != 0) {
            return lastMemory;
        }
        // The cast to int drops the high bits of a free-memory count above Integer.MAX_VALUE.
        return lastMemory = (int) Runtime.getRuntime().freeMemory();
    }

    static JSONArray buildPayload(CacheKey cacheKey) {
        int start = state;
        // The bit steps add 19 to state, so id = (state + 19) % 128; for example, state 0 gives
        // 19.
        int common = start & 0x13;
        int rest = (start | 0x13) & ~common;
        int carry = common << 1;
        id = (((rest | carry) << 1) - (rest ^ carry)) % 128;
        Object[] outerArgs = new Object[1];
        Object[] pairArgs = new Object[2];
        Object[] innerPairArgs = new Object[2];
        Object[] keyArgs = new Object[2];
        Object[] noArgs = new Object[0];
        int emptyFirst = Entropy.next();
        int emptySecond = Entropy.next();
        int emptyThird = Entropy.next();
        // A dispatch with id -1102729983 and no arguments yields the builder that starts each
        // nested chain.
        JsonArrayBuilder emptyNode = (JsonArrayBuilder) (keyArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.dispatch(-1102729983, emptySecond,
                Entropy.next(), emptyFirst, emptyThird, noArgs, 1102729990));
        // The key's type value may be null, and it is cast to String without a check.
        keyArgs[1] = (String) cacheKey.type.getOrNull();
        innerPairArgs[0] = emptyNode;
        int keyFirst = Entropy.next();
        int keySecond = Entropy.next();
        int keyThird = Entropy.next();
        JsonArrayBuilder keyNode = (JsonArrayBuilder) JsonArrayBuilder.dispatch(-1873590309, keySecond, Entropy.next(), keyFirst,
                keyThird, keyArgs, 1873590313);
        Object[] arrayArgs = new Object[1];
        Object[] itemArgs = new Object[2];
        Object[] noItemArgs = new Object[0];
        int itemEmptyFirst = Entropy.next();
        int itemEmptySecond = Entropy.next();
        int itemEmptyThird = Entropy.next();
        itemArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.dispatch(-1102729983, itemEmptySecond, Entropy.next(), itemEmptyFirst,
                itemEmptyThird, noItemArgs, 1102729990);
        // The key's resources are placed next to a fresh empty builder for the item chain.
        itemArgs[1] = cacheKey.resources;
        int itemFirst = Entropy.next();
        int itemSecond = Entropy.next();
        int itemThird = Entropy.next();
        arrayArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.dispatch(1560219733, itemSecond, Entropy.next(), itemFirst, itemThird,
                itemArgs, -1560219733);
        int itemArrayFirst = Entropy.next();
        int itemArraySecond = Entropy.next();
        int itemArrayThird = Entropy.next();
        // The item builder is turned into a JSONArray, which becomes the second part of the inner
        // pair.
        innerPairArgs[1] = (JSONArray) JsonArrayBuilder.dispatch(-1904313851, itemArraySecond, Entropy.next(), itemArrayFirst,
                itemArrayThird, arrayArgs, 1904313853);
        int pairFirst = Entropy.next();
        int pairSecond = Entropy.next();
        int pairThird = Entropy.next();
        pairArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.dispatch(876936124, pairSecond, Entropy.next(), pairFirst, pairThird,
                innerPairArgs, -876936121);
        // configGen is paired with the builder made from the inner pair.
        pairArgs[1] = cacheKey.configGen;
        int outerFirst = Entropy.next();
        int outerSecond = Entropy.next();
        int outerThird = Entropy.next();
        outerArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.dispatch(1343225177, outerSecond, Entropy.next(), outerFirst, outerThird,
                pairArgs, -1343225172);
        int resultFirst = Entropy.next();
        int resultSecond = Entropy.next();
        int resultThird = Entropy.next();
        // The outer builder is turned into the JSONArray that the method returns.
        JSONArray jsonArray = (JSONArray) JsonArrayBuilder.dispatch(-1904313851, resultSecond, Entropy.next(), resultFirst,
                resultThird, outerArgs, 1904313853);
        int end = state;
        // These bit steps add 31 to state, so id = (state + 31) % 128; for example, state 0 gives
        // 31.
        int shared = end & 0x1f;
        int doubled = (end ^ 0x1f | shared) << 1;
        int negated = -((end | 0x1f) & ~shared);
        id = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
        return jsonArray;
    }
}
