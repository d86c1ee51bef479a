package app.tango.core;

import java.util.Collection;

/**
 * Holds a value-style key made of a Label, a Collection and a generation number. Both equals and
 * hashCode pack their operands into an array and call computeHash, whose fixed selector polynomial
 * chooses between hashing slot 0 and handing the array to compareKeys. The hash works out to 31 *
 * (31 * type hash + resources hash) + configGen, and equality checks configGen, then type, then
 * resources. Every hash or compare also rewrites the static counter and counterLocal fields
 * without synchronization. currentThreadId separately caches the calling thread id and refreshes
 * it only at fixed call intervals.
 */
public final class CacheKey {
    /**
     * These three fields are the only inputs to equals and hashCode, so changing any of them
     * elsewhere breaks consistency between the two.
     */
    public final Label type;
    public final Collection resources;
    public final int configGen;

    /**
     * Arguments are stored as given, with no null check; a null label or collection makes both
     * hashCode and compareKeys throw NullPointerException when they dereference it.
     */
    public CacheKey(Label label, Collection collection, int gen) {
        this.type = label;
        this.resources = collection;
        this.configGen = gen;
    }

    @Override
    public final boolean equals(Object obj) {
        // Slot 0 must be this and slot 1 the other object, because compareKeys reads them in that
        // order.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = obj;
        // These four values only fill the noise, salt, jitter and padding parameters; the selector
        // and selectorMask constants are what pick the branch.
        int first = FileDigester.nextCpuCount();
        int second = FileDigester.nextCpuCount();
        int third = FileDigester.nextCpuCount();
        int fourth = FileDigester.nextCpuCount();
        int selector = -968750986;
        // The Boolean cast depends on this selector pair sending computeHash to compareKeys; the
        // hashing branch returns an Integer and would fail this cast.
        return ((Boolean) computeHash(selector, fourth, second, args, first, 968750986, third));
    }

    /**
     * callCount counts currentThreadId calls and is the value whose remainder decides when the
     * cached id is refreshed.
     */
    public static int callCount;
    private static int counter = 0;

    /**
     * Returns the cached threadId, reloading it from Process.myTid() only on the first call and
     * every 6097043rd call after; other calls, from any thread, get the last cached id.
     */
    public static int currentThreadId() {
        int id = callCount % 6097043;
        callCount = callCount + 1;
        if (id == 0) {
            return threadId = android.os.Process.myTid();
        } else {
            return threadId;
        }
    }

    public static int threadId;

    // Opaque selector: hashes the key for hashCode(), otherwise compares the two keys in the array
    public static Object computeHash(int selector, int noise, int salt, Object[] names, int jitter, int selectorMask, int padding) {
        int notSelector = ~selector;
        int jitterMask = ~jitter | notSelector;
        int branchTerm = ~(~selectorMask | notSelector | jitter) | ~(jitterMask | selectorMask)
                | ~(selector | selectorMask | jitter);
        int notJitterMask = ~jitterMask;
        int orTerm = ~(jitter | selector) | (selectorMask | notJitterMask);
        int andTerm = ~(notSelector | selectorMask) | notJitterMask;
        int linear = selector + selectorMask + salt + 933655473 * padding + -1037598838 * noise;
        int linearSquare = linear * linear;
        int polynomial = selector * -727610197 - 1081761860 + selectorMask * -727608285 + branchTerm * 956
                + orTerm * -956 + andTerm * 956 + salt * -727609241 + padding * 1532828727 + noise * -747900794
                + linearSquare * 556466176;
        // Only when this polynomial over the arguments evaluates to exactly 1 is the key hashed;
        // any other value sends the array to compareKeys.
        if (-1556109539 * selector - 925892608 + 470833381 * selectorMask + branchTerm * -1134012188
                + 1134012188 * orTerm + -1134012188 * andTerm + 1604845568 * salt + -1691877376 * padding
                + -393216000 * noise + -1633878016 * linearSquare + polynomial * polynomial * -1911357440 == 1) {
            CacheKey key = (CacheKey) names[0];
            counterLocal = (counter + 11) % 128;
            // The steps below compute 31 * (31 * type.hashCode() + resources.hashCode()) +
            // configGen using bitwise identities; the FileDigester value mixed in cancels out of
            // the final sum.
            int typeHash = key.type.hashCode() * 31;
            int resourcesHash = -(-key.resources.hashCode());
            int sharedBits = typeHash & resourcesHash;
            int carry = (typeHash ^ resourcesHash | sharedBits) << 1;
            int negDiff = -((typeHash | resourcesHash) & ~sharedBits);
            // carry is 2 * (a | b) and negDiff is -(a ^ b), so combined is typeHash +
            // resourcesHash; a type hash of 2 and resources hash of 5 give 62 + 5 = 67.
            int combined = (carry & negDiff) + (negDiff | carry);
            int scaled = combined * 31;
            int gen = key.configGen;
            int noiseValue = FileDigester.nextCpuCount();
            int genTerm = gen * 491;
            int combinedTerm = -~(combined * -15159);
            // This reduces to genTerm + combinedTerm - 1, that is 491 * gen - 15159 * combined.
            int sum = ((genTerm | combinedTerm) << 1) - (combinedTerm ^ genTerm) - 1;
            int notGen = ~gen;
            int notScaled = ~scaled;
            int xorGenScaled = notGen & notScaled | (~notScaled & notGen | ~notGen & notScaled);
            int notNoise = ~noiseValue & (~noiseValue | noiseValue);
            // The left operand is ~(gen & scaled) | ~noiseValue, so mixedTerm equals -490 * ~(gen
            // & scaled & noiseValue).
            int mixedTerm = (xorGenScaled & notNoise | (~notNoise & xorGenScaled | ~xorGenScaled & notNoise)) * -490;
            int overlap = sum & mixedTerm;
            int invertedScaled = ~scaled;
            int genMask = invertedScaled & gen;
            int genRest = ~genMask & (invertedScaled | gen);
            int genUnion = genMask & genRest | genRest ^ genMask;
            int notUnion = (genUnion | ~genUnion) & ~genUnion;
            int noiseMask = ~((scaled | invertedScaled) & ~scaled | noiseValue);
            // Combined with the noiseMask and notUnion term, the noise-dependent parts cancel and
            // partial becomes 491 * gen + 31 * combined + 490.
            int partial = overlap + (mixedTerm ^ sum | overlap) - ~((noiseMask & notUnion | notUnion ^ noiseMask) * 490) - 1;
            int genTail = -(-(~gen * 490));
            int xorPart = partial ^ genTail;
            int carryPart = -(-((genTail & partial) << 1));
            int state = counterLocal;
            int lowBits = state & 0xb;
            counter = (((state | 0xb) & ~lowBits) + (lowBits << 1)) % 128;
            // Adding genTail, which is -490 - 490 * gen, leaves 31 * combined + gen; with combined
            // 67 and configGen 3 the hash is 2080.
            return (xorPart & carryPart) + (carryPart | xorPart);
        } else {
            return compareKeys(names);
        }
    }

    private static int counterLocal = 1;

    /**
     * Equality rules: the same reference is equal; null or a different runtime class is not;
     * otherwise configGen, then type, then resources must all match.
     */
    private static Object compareKeys(Object[] array) {
        CacheKey key1 = (CacheKey) array[0];
        Object other = array[1];
        int state = counterLocal;
        int step = -2 - ~(((state | 0x5e) << 1) - (state ^ 0x5e));
        counter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        if (key1 == other) {
            counter = (((state | 0x6f) << 1) - (state ^ 0x6f)) % 128;
            return Boolean.TRUE;
        }
        if (other != null) {
            int shared = state & 0x45;
            counter = (((state ^ 0x45 | shared) << 1) - ~-((state | 0x45) & ~shared) - 1) % 128;
            if (key1.getClass() == other.getClass()) {
                CacheKey otherKey = (CacheKey) other;
                // The int generation is compared first, so keys from different generations are
                // rejected before any equals call on the label or collection.
                if (key1.configGen != otherKey.configGen) {
                    int current = counterLocal;
                    int next = (current & 0x49) - ~(current | 0x49) - 1;
                    counter = next % 128;
                    if (next % 2 != 0) {
                        int trap = 8 / 0;
                        return Boolean.FALSE;
                    }
                    return Boolean.FALSE;
                }
                if (!key1.type.equals(otherKey.type)) {
                    int current = counter;
                    int low = current & 0x6f;
                    int high = -(-(current ^ 0x6f | low));
                    int updated = (((low | high) << 1) - (high ^ low)) % 128;
                    counterLocal = updated;
                    int shifted = (updated | 0x53) << 1;
                    int negated = -(updated & ~0x53 | ~updated & 0x53);
                    counter = (((shifted | negated) << 1) - (shifted ^ negated)) % 128;
                    return false;
                }
                // The final answer follows Collection.equals, so two lists must hold equal
                // elements in the same order, while two sets ignore order.
                boolean equals = key1.resources.equals(otherKey.resources);
                int current = counterLocal;
                int doubled = (current ^ 0x33 | current & 0x33) << 1;
                int negated = -(~current & 0x33 | current & ~0x33);
                counter = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
                return equals;
            }
        }
        // Reached when other is null or its class differs from this key's class.
        int current = counterLocal;
        int low = current & 7;
        int high = -(-(current | 7));
        counter = (((low | high) << 1) - (high ^ low)) % 128;
        return Boolean.FALSE;
    }

    @Override
    public final int hashCode() {
        Object[] arr = new Object[1];
        arr[0] = this;
        int first = FileDigester.nextCpuCount();
        int second = FileDigester.nextCpuCount();
        int third = FileDigester.nextCpuCount();
        int fourth = FileDigester.nextCpuCount();
        int selector = 915038734;
        // The Integer cast relies on this selector pair reaching the hashing branch, and the boxed
        // result is unboxed for the return.
        return ((Integer) computeHash(selector, fourth, second, arr, first, -915038733, third));
    }
}
