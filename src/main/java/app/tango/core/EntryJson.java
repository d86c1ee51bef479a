/*
 * Turns a CounterSnapshot into a JSONObject through one entry point, dispatch: it gets an entry
 * builder, hands it the snapshot's counter entries wrapped so that each passes through
 * transformEntry, and then finishes the builder. transformEntry calls dispatch again, and that
 * call must take the mapEntry path for its Map.Entry cast to hold; mapEntry rebuilds the entry as
 * the counter key's name paired with its Long value. The static stateA and stateB are shifted by
 * fixed amounts modulo 128 on each call.
 */
package app.tango.core;

import java.util.Map;

import org.json.JSONObject;

public final class EntryJson {
    private static int stateA = 0;
    private static int stateB = 1;
    /**
     * args[0] must be a Map.Entry with a CounterKey key and a Long value; the pair (name, value)
     * goes to EntryMaps.dispatch, whose result is returned as the mapped entry.
     */
    private static Object mapEntry(Object[] args) {
        Object[] pair = new Object[2];
        Map.Entry entry = (Map.Entry) args[0];
        int current = EntryJson.stateB;
        // These three lines compute an xor, a doubled AND and then their sum, so sum is stateB +
        // 107; stateB 1 gives 108, with parity 0 and the normal path.
        int xored = current & ~0x6b | ~current & 0x6b;
        int carry = (current & 0x6b) << 1;
        int sum = (xored & carry) + (carry | xored);
        stateA = sum % 128;
        int parity = sum % 2;
        pair[0] = ((CounterKey) entry.getKey()).name;
        pair[1] = (Long) entry.getValue();
        int token1 = PairToken.next();
        int token2 = PairToken.next();
        int token3 = PairToken.next();
        if (parity != 0) {
            Map.Entry mapped = (Map.Entry) EntryMaps.dispatch(pair, PairToken.next(), token1, 249819914, token3, -249819914, token2);
            throw null;
        }
        Map.Entry mapped = (Map.Entry) EntryMaps.dispatch(pair, PairToken.next(), token1, 249819914, token3, -249819914, token2);
        int previous = EntryJson.stateA;
        // By the identity (a|b) + (a&b) = a + b this is (stateA + 79) % 128; stateA 108 gives 59.
        EntryJson.stateB = (((previous ^ 0x4f | previous & 0x4f) << 1) - ~-(~previous & 0x4f | previous & ~0x4f) - 1) % 128;
        return mapped;
    }
    private static Map.Entry transformEntry(Map.Entry entry) {
        Object[] args = {entry};
        int token1 = EntryToken.next();
        int token2 = EntryToken.next();
        int token3 = EntryToken.next();
        return (Map.Entry) dispatch(EntryToken.next(), args, token3, token2, -1033931755, 1033931755, token1);
    }
    // The opaque arguments select either the snapshot conversion or the single entry mapping.
    public static Object dispatch(int seed, Object[] args, int seed2, int seed3, int code, int codeInverse, int seed4) {
        // The codes are folded into one value that is compared with 1; any other value sends args
        // to mapEntry, so dispatch returns a Map.Entry on that path and a JSONObject on the
        // snapshot path.
        int notCode = ~code;
        int notSeed4 = ~seed4;
        int codeAndSeed4 = ~(notCode | notSeed4);
        int neitherInverseNorSeed4 = ~(codeInverse | seed4);
        int termA = codeAndSeed4 | neitherInverseNorSeed4;
        int notInverse = ~codeInverse;
        int termB = codeAndSeed4 | ~(notInverse | code) | neitherInverseNorSeed4;
        int termC = ~(seed4 | (codeInverse | code)) | ~(notCode | notInverse | notSeed4);
        int mix = codeInverse + code + seed3 + 1322235619 * seed2 + 440487356 * seed;
        int mixSquared = mix * mix;
        int check = codeInverse * 157034417 + 1376579869 + code * 157036385 + termA * -1968 + termB * 984 + termC * 984
                + seed3 * 157035401 + seed2 * -982187909 + seed * -1869533796 + mixSquared * -899022848;
        if (-1102165783 * codeInverse - 2100690944 + -281430247 * code + -820735536 * termA + termB * 410367768
                + 410367768 * termC + -691798016 * seed3 + -942931968 * seed2 + -1410334720 * seed
                + 1251606528 * mixSquared + check * check * -511311872 != 1) {
            return mapEntry(args);
        }
        Object[] finishArgs = new Object[1];
        Object[] listArgs = new Object[2];
        CounterSnapshot snapshot = (CounterSnapshot) args[0];
        int current = EntryJson.stateA;
        int masked = current & 0x4d;
        // By the same identity as in mapEntry, this equals (stateA + 77) % 128.
        stateB = (((current ^ 0x4d | masked) << 1) - ~-((current | 0x4d) & ~masked) - 1) % 128;
        Object[] createArgs = new Object[0];
        int uid1 = CallerTrace.getUid();
        int uid2 = CallerTrace.getUid();
        int uid3 = CallerTrace.getUid();
        listArgs[0] = (EntryBuilder) EntryBuilder.dispatch(createArgs, CallerTrace.getUid(), -2078171585, uid3, uid1, uid2, 2078171595);
        // Each counter entry is wrapped with transformEntry, so the builder receives (name, Long)
        // entries instead of the raw CounterKey ones.
        listArgs[1] = MappedIterable.wrap(entry -> transformEntry((Map.Entry) entry), snapshot.getCounters().entrySet());
        int uid4 = CallerTrace.getUid();
        int uid5 = CallerTrace.getUid();
        int uid6 = CallerTrace.getUid();
        // Code -829282786 takes the builder and the iterable and yields the builder that the
        // finish call then turns into the JSONObject.
        finishArgs[0] = (EntryBuilder) EntryBuilder.dispatch(listArgs, CallerTrace.getUid(), -829282786, uid6, uid4, uid5, 829282789);
        int uid7 = CallerTrace.getUid();
        int uid8 = CallerTrace.getUid();
        int uid9 = CallerTrace.getUid();
        JSONObject object = (JSONObject) EntryBuilder.dispatch(finishArgs, CallerTrace.getUid(), 1047425996, uid9, uid7, uid8, -1047425990);
        int latest = EntryJson.stateA;
        int maskedLatest = latest & 0x6d;
        // combined equals latest | 0x6d, and adding the masked bits gives stateB = (stateA + 109)
        // % 128.
        int combined = -(-(latest ^ 0x6d | maskedLatest));
        stateB = ((maskedLatest & combined) + (combined | maskedLatest)) % 128;
        return object;
    }
}
