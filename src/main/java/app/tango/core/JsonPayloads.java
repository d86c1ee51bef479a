/*
 * Turns payload data into org.json arrays. buildPayload chooses one of two paths from an
 * arithmetic test on its integer arguments: one path turns a Collection of CacheKey items into a
 * JSONArray, and the other flattens a PayloadSpec into a single array. Both paths build arrays
 * through chained JsonArrayBuilder.dispatch calls, where each call takes the previous builder and
 * one more value. Nested item lists come back into buildPayload through lambda$made$0 and
 * buildJson. The two static counters stay between 0 and 127.
 */
package app.tango.core;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonPayloads {
    /**
     * Holds the counter from the latest step; the PayloadSpec path feeds it back into stepSeed at
     * the end.
     */
    private static int stepValue;
    private static int stepSeed = 1;

    /**
     * Used as the Mapper for payload.parent, so nested item collections go through buildJson and
     * the collection path.
     */
    public static JSONArray lambda$made$0(Collection collection) {
        return buildJson(collection);
    }

    /**
     * params[0] must match the path taken: the first path casts it to Collection and the second to
     * PayloadSpec, so a wrong type throws ClassCastException.
     */
    public static Object buildPayload(int seed, int seedA, int seedB, int seedC, Object[] params, int seedD, int seedE) {
        int notB = ~seedB;
        int mixA = ~(~seedE | notB | ~seedC) | ~(seedE | seedB | seedC);
        int mixB = ~(notB | seedC) | ~(notB | seedE);
        int mixC = ~(seedC | seedB) | seedE;
        int sum = seedE + seedB + seedA + 1661237432 * seed + 961048624 * seedD;
        int square = sum * sum;
        int inner = seedE * -2040814728 + 92927091 + seedB * -2040813538 + mixA * -595 + mixB * -595 + mixC * 595 + -2040814133 * seedA
                + -1614655000 * seed + 500164112 * seedD + square * 184877056;
        // Opaque selector: a collection argument versus a PayloadSpec argument
        if (119520104 * seedE - 281083904 + -1329838950 * seedB + mixA * 724679527 + 724679527 * mixB + -724679527 * mixC
                + -605159424 * seedA + -1559232512 * seed + 1553989632 * seedD + 2020540416 * square + inner * inner * 1800994816 != 1) {
            Object[] arrayArgs = new Object[1];
            Object[] builderArgs = new Object[2];
            Collection collection = (Collection) params[0];
            int step = JsonPayloads.stepSeed;
            // (step ^ 1) + ((step & 1) << 1) equals step + 1, so with stepSeed 1 this sets
            // stepValue to 2.
            JsonPayloads.stepValue = ((step ^ 1) + ((step & 1) << 1)) % 128;
            Object[] emptyArgs = new Object[0];
            int salt0 = ArraySeed.next();
            int salt1 = ArraySeed.next();
            int salt2 = ArraySeed.next();
            // A dispatch with no arguments creates an empty builder; every later builder call gets
            // the previous builder in args[0].
            builderArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.dispatch(-1102729983, salt1, ArraySeed.next(), salt0, salt2, emptyArgs, 1102729990);
            // Each element is cast to CacheKey before serialization, so any other element type
            // makes this throw.
            builderArgs[1] = MappedIterable.wrap(item -> Telemetry.buildPayload((CacheKey) item), collection);
            int salt3 = ArraySeed.next();
            int salt4 = ArraySeed.next();
            int salt5 = ArraySeed.next();
            arrayArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.dispatch(-330890773, salt4, ArraySeed.next(), salt3, salt5, builderArgs, 330890779);
            int salt6 = ArraySeed.next();
            int salt7 = ArraySeed.next();
            int salt8 = ArraySeed.next();
            // This dispatch gets only the finished builder and returns the JSONArray.
            JSONArray array = (JSONArray) JsonArrayBuilder.dispatch(-1904313851, salt7, ArraySeed.next(), salt6, salt8, arrayArgs, 1904313853);
            int current = JsonPayloads.stepSeed;
            int doubled = (current ^ 0x71 | current & 0x71) << 1;
            int negated = -(~current & 0x71 | current & ~0x71);
            // doubled + negated works out to current + 0x71, so stepSeed 1 gives stepValue (1 +
            // 113) % 128 = 114.
            JsonPayloads.stepValue = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
            return array;
        }
        Object[] resultArgs = new Object[1];
        Object[] trailingArgs = new Object[2];
        Object[] labelArgs = new Object[2];
        Object[] itemArrayArgs = new Object[2];
        Object[] itemsArgs = new Object[2];
        Object[] attributeArgs = new Object[2];
        Object[] objectArgs = new Object[1];
        Object[] entryArgs = new Object[2];
        Object[] extraArgs = new Object[2];
        Object[] flagArgs = new Object[2];
        Object[] secondaryArgs = new Object[2];
        Object[] primaryArgs = new Object[2];
        PayloadSpec payload = (PayloadSpec) params[0];
        int step = JsonPayloads.stepSeed;
        int both = step & 9;
        int doubled = (step ^ 9 | both) << 1;
        int negated = -((step | 9) & ~both);
        // The same identity gives stepSeed + 9, so stepSeed 1 gives stepValue 10.
        JsonPayloads.stepValue = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
        Object[] emptyArgs = new Object[0];
        int salt0 = ArraySeed.next();
        int salt1 = ArraySeed.next();
        int salt2 = ArraySeed.next();
        // Values go in the order primary, secondary, flag value, extra, attributes object, item
        // array, label, trailing. Each step wraps the current builder together with the next
        // value.
        primaryArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.dispatch(-1102729983, salt1, ArraySeed.next(), salt0, salt2, emptyArgs, 1102729990);
        primaryArgs[1] = payload.width;
        int salt3 = ArraySeed.next();
        int salt4 = ArraySeed.next();
        int salt5 = ArraySeed.next();
        secondaryArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.dispatch(1343225177, salt4, ArraySeed.next(), salt3, salt5, primaryArgs, -1343225172);
        secondaryArgs[1] = payload.height;
        int salt6 = ArraySeed.next();
        int salt7 = ArraySeed.next();
        int salt8 = ArraySeed.next();
        flagArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.dispatch(1343225177, salt7, ArraySeed.next(), salt6, salt8, secondaryArgs, -1343225172);
        Object[] noFlagArgs = new Object[0];
        int flagSalt0 = FlagSeed.next();
        int flagSalt1 = FlagSeed.next();
        // flagOne, flagTwo and flagFour are set under keys 1, 2 and 4. Only the built value, not
        // the FlagSet, is appended.
        flagArgs[1] = ((FlagSet.Builder) FlagSet.dispatch(FlagSeed.next(), 393172536, -393172536, FlagSeed.next(), flagSalt0, flagSalt1, noFlagArgs))
                .set(1, payload.enabled).set(2, payload.visible).set(4, payload.active).build().value;
        int salt9 = ArraySeed.next();
        int salt10 = ArraySeed.next();
        int salt11 = ArraySeed.next();
        extraArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.dispatch(1343225177, salt10, ArraySeed.next(), salt9, salt11, flagArgs, -1343225172);
        extraArgs[1] = payload.title;
        int salt12 = ArraySeed.next();
        int salt13 = ArraySeed.next();
        int salt14 = ArraySeed.next();
        JsonArrayBuilder withExtra = (JsonArrayBuilder) JsonArrayBuilder.dispatch(-1873590309, salt13, ArraySeed.next(), salt12, salt14, extraArgs, 1873590313);
        Object[] noEntryArgs = new Object[0];
        int objectSalt0 = ObjectSeed.next();
        int objectSalt1 = ObjectSeed.next();
        int objectSalt2 = ObjectSeed.next();
        // The attribute entries are loaded into a new object builder, and this object becomes one
        // JSONObject element of the array.
        entryArgs[0] = (EntryBuilder) EntryBuilder.dispatch(noEntryArgs, ObjectSeed.next(), -2078171585, objectSalt2, objectSalt0, objectSalt1, 2078171595);
        entryArgs[1] = payload.attributes.entrySet();
        int objectSalt3 = ObjectSeed.next();
        int objectSalt4 = ObjectSeed.next();
        int objectSalt5 = ObjectSeed.next();
        objectArgs[0] = (EntryBuilder) EntryBuilder.dispatch(entryArgs, ObjectSeed.next(), 1172373883, objectSalt5, objectSalt3, objectSalt4, -1172373874);
        attributeArgs[0] = withExtra;
        int objectSalt6 = ObjectSeed.next();
        int objectSalt7 = ObjectSeed.next();
        int objectSalt8 = ObjectSeed.next();
        attributeArgs[1] = (JSONObject) EntryBuilder.dispatch(objectArgs, ObjectSeed.next(), 1047425996, objectSalt8, objectSalt6, objectSalt7, -1047425990);
        int salt15 = ArraySeed.next();
        int salt16 = ArraySeed.next();
        int salt17 = ArraySeed.next();
        JsonArrayBuilder withAttributes = (JsonArrayBuilder) JsonArrayBuilder.dispatch(-982632733, salt16, ArraySeed.next(), salt15, salt17, attributeArgs, 982632741);
        itemsArgs[0] = payload.parent;
        itemsArgs[1] = (CollectionMapper) items -> lambda$made$0((Collection) items);
        itemArrayArgs[0] = withAttributes;
        int resolverSalt0 = ResolverSeed.next();
        int resolverSalt1 = ResolverSeed.next();
        int resolverSalt2 = ResolverSeed.next();
        // If no array comes from mapping payload.parent, orElseGet supplies a new empty JSONArray,
        // so the item slot is always filled.
        itemArrayArgs[1] = (JSONArray) ((Label) Label.dispatch(1942207406, resolverSalt0, resolverSalt1, ResolverSeed.next(), resolverSalt2, itemsArgs, -1942207405)).orElseGet(JSONArray::new);
        int salt18 = ArraySeed.next();
        int salt19 = ArraySeed.next();
        int salt20 = ArraySeed.next();
        labelArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.dispatch(876936124, salt19, ArraySeed.next(), salt18, salt20, itemArrayArgs, -876936121);
        // label must hold a String, or the cast throws.
        labelArgs[1] = (String) payload.owner.get();
        int salt21 = ArraySeed.next();
        int salt22 = ArraySeed.next();
        int salt23 = ArraySeed.next();
        trailingArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.dispatch(-1873590309, salt22, ArraySeed.next(), salt21, salt23, labelArgs, 1873590313);
        trailingArgs[1] = payload.label;
        int salt24 = ArraySeed.next();
        int salt25 = ArraySeed.next();
        int salt26 = ArraySeed.next();
        resultArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.dispatch(-1873590309, salt25, ArraySeed.next(), salt24, salt26, trailingArgs, 1873590313);
        int salt27 = ArraySeed.next();
        int salt28 = ArraySeed.next();
        int salt29 = ArraySeed.next();
        JSONArray array = (JSONArray) JsonArrayBuilder.dispatch(-1904313851, salt28, ArraySeed.next(), salt27, salt29, resultArgs, 1904313853);
        int value = JsonPayloads.stepValue;
        // ~((value & 0x2c) + (value | 0x2c)) is -(value + 44) - 1, so the result is (value + 43) %
        // 128. For example, stepValue 10 gives stepSeed 53.
        JsonPayloads.stepSeed = (-2 - ~((value & 0x2c) + (value | 0x2c))) % 128;
        return array;
    }

    /**
     * Wraps the collection as params[0]. It passes the fixed pair -1851562719 and 1851562719 as
     * seedB and seedE, with seeds from FlagSet.seed() in the other slots.
     */
    private static JSONArray buildJson(Collection collection) {
        Object[] args = {collection};
        int salt0 = FlagSet.seed();
        int salt1 = FlagSet.seed();
        return (JSONArray) buildPayload(FlagSet.seed(), salt1, -1851562719, salt0, args, FlagSet.seed(), 1851562719);
    }
}
