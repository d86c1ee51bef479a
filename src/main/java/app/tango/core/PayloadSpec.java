/*
 * Holds ten public final values and gives them value semantics through equals and hashCode. Both
 * forward to dispatch with four numbers drawn from IdSource and a fixed key and check pair.
 * dispatch runs an integer test over those arguments and then either calls fieldsEqual or computes
 * a 31-based hash over all ten fields. Both paths also rewrite the static cursor and offset
 * counters, which every instance and every call share. Their values, and the parity checks that
 * read them, therefore depend on the order of all earlier equals and hashCode calls. nextSeed does
 * not touch the instance data.
 */
package app.tango.core;

import java.util.Map;
import java.util.Random;

public final class PayloadSpec {

    /**
     * Static counters shared by all instances and calls. fieldsEqual and dispatch read one and
     * write the other, each time as a small sum taken modulo 128. cursor starts at 0 and offset at
     * 1.
     */
    private static int cursor;
    private static int offset = 1;
    /**
     * callCount counts nextSeed calls and randomSeed holds the value it last drew. Both are public
     * and writable from outside, which changes when the next draw happens.
     */
    public static int callCount;
    public static int randomSeed;

    /**
     * Returns a cached random value, drawing a fresh one on the first call and then once every
     * 8,202,783 calls. The post-increment tests the count before it grows, so calls numbered 0,
     * 8,202,783, 16,405,566 and so on draw. nextInt's bound is exclusive, so the value lies in 0
     * to 819,319,052.
     */
    public static int nextSeed() {
        if (callCount++ % 8_202_783 == 0) {
            randomSeed = new Random().nextInt(819319053);
        }
        return randomSeed;
    }

    /**
     * The constructor stores the references as given. owner, title, attributes, parent and label
     * may therefore be null, and equals and hashCode then throw NullPointerException when they
     * dereference that field.
     */
    public final int width;
    public final int height;
    public final boolean enabled;
    public final boolean visible;
    public final boolean active;
    public final Label owner;
    public final String title;
    public final Map attributes;
    public final Label parent;
    public final String label;

    /**
     * Stores the ten arguments with no checks or copies, so attributes keeps the caller's Map
     * instance and later changes to that map show through.
     */
    public PayloadSpec(int width, int height, boolean enabled, boolean visible, boolean active, Label owner, String title, Map attributes, Label parent, String label) {
        this.width      = width;
        this.height     = height;
        this.enabled    = enabled;
        this.visible    = visible;
        this.active     = active;
        this.owner      = owner;
        this.title      = title;
        this.attributes = attributes;
        this.parent     = parent;
        this.label      = label;
    }

    /**
     * Packs this and the other object into args for fieldsEqual. The key and check pair here sums
     * to 0, against 1 in hashCode. The result is cast to boolean, so this call relies on dispatch
     * taking its fieldsEqual branch.
     */
    @Override
    public final boolean equals(Object t) {
        Object[] args = new Object[]{ this, t };
        int ne1 = IdSource.next();
        int ne2 = IdSource.next();
        return (boolean)dispatch(IdSource.next(), 868671215, ne2, IdSource.next(), -868671215, ne1, args);
    }

    /**
     * Same call shape as equals, with one-element args and a key and check pair summing to 1. The
     * cast to int relies on dispatch taking its hashing branch.
     */
    @Override
    public final int hashCode() {
        Object[] args = new Object[]{ this };
        int ne1 = IdSource.next();
        int ne2 = IdSource.next();
        return (int)dispatch(IdSource.next(), 931691409, ne2, IdSource.next(), -931691408, ne1, args);
    }

    // Field-by-field equality, interleaved with updates of the two counters.
    private static Object fieldsEqual(Object[] args) {
        // fallback stays false throughout, so a ternary such as step % 2 != 0 ? true : fallback
        // yields true only for an odd step.
        boolean fallback = false;
        var self = (PayloadSpec)args[0];
        var t = args[1];
        int cur = cursor;
        // The expression equals cur + 0x59, since (a | b) * 2 - (a ^ b) = a + b. With cursor 50 it
        // gives 139 % 128 = 11, written to offset before any comparison.
        int next = (((cur | 0x59) << 1) - (cur ^ 0x59)) % 128;
        offset = next;
        // Same instance: the step works out to cur + 27, because low - ~x - 1 = low + x and (a ^ b
        // | a & b) = a | b. It is stored in offset modulo 128.
        if (self == t) {
            int low = cur & 0x1b;
            int step = low - ~-(-(cur ^ 0x1b | low)) - 1;
            offset = step % 128;
            return step % 2 != 0 ? true : fallback;
        }
        // A null or different-class argument skips the comparisons and falls through to the shared
        // tail. Otherwise cursor becomes next + 0x4b modulo 128.
        if (t != null) {
            int low = next & 0x4b;
            cursor = (low - ~-(-(next ^ 0x4b | low)) - 1) % 128;
            if (self.getClass() == t.getClass()) {
                var that = (PayloadSpec) t;
                // Fields are compared in declaration order, and the first mismatch ends the call
                // after one more counter update. Primitives use != and the five references use
                // their own equals, so a null reference in this instance throws
                // NullPointerException.
                if (self.width != that.width) {
                    // For example, cursor 30 gives offset 137 % 128 = 9.
                    offset = (cursor + 107) % 128;
                    return Boolean.FALSE;
                }
                // carry is twice (state | 0x2b) and diff is minus (state ^ 0x2b), and (carry &
                // diff) + (carry | diff) equals their sum, state + 0x2b. The second pair adds 0x2f
                // the same way, so offset ends as state + 90 modulo 128.
                if (self.height != that.height) {
                    int state = offset;
                    int carry = (state ^ 0x2b | state & 0x2b) << 1;
                    int diff = -(~state & 0x2b | state & ~0x2b);
                    int mid = ((carry & diff) + (diff | carry)) % 128;
                    cursor = mid;
                    int midOr = mid | 0x2f;
                    int midCarry = midOr << 1;
                    int midDiff = -(midOr & ~(mid & 0x2f));
                    offset = ((midCarry & midDiff) + (midDiff | midCarry)) % 128;
                    return Boolean.FALSE;
                }
                if (self.enabled != that.enabled) {
                    int state = offset;
                    int masked = state & 0x73;
                    int rest = -(-(state ^ 0x73 | masked));
                    cursor = (((masked | rest) << 1) - (rest ^ masked)) % 128;
                    return Boolean.FALSE;
                }
                if (self.visible != that.visible) {
                    int step = offset + 105;
                    cursor = step % 128;
                    return step % 2 != 0 ? true : fallback;
                }
                if (self.active != that.active) {
                    int state = offset;
                    int flipped = state ^ 0x59;
                    int carry = (state & 0x59) << 1;
                    int step = ((flipped | carry) << 1) - (flipped ^ carry);
                    cursor = step % 128;
                    boolean result = step % 2 != 0 ? true : fallback;
                    cursor = ((state & 1) + (state | 1)) % 128;
                    return result;
                }
                if (!self.owner.equals(that.owner)) {
                    int state = offset;
                    int sum = ((state | 0x28) << 1) - (state ^ 0x28);
                    int step = ~sum + (sum << 1);
                    cursor = step % 128;
                    if (step % 2 != 0) {
                        throw null;
                    }
                    return Boolean.FALSE;
                }
                if (!self.title.equals(that.title)) {
                    int state = offset;
                    int step = (state ^ 0x2d) + ((state & 0x2d) << 1);
                    cursor = step % 128;
                    return step % 2 != 0 ? true : fallback;
                }
                if (!self.attributes.equals(that.attributes)) {
                    cursor = (offset + 117) % 128;
                    return Boolean.FALSE;
                }
                if (!self.parent.equals(that.parent)) {
                    int state = cursor;
                    int lowBit = state & 1;
                    int highBits = (state | 1) & ~lowBit;
                    int carry = lowBit << 1;
                    int mid = ((highBits ^ carry) + ((highBits & carry) << 1)) % 128;
                    offset = mid;
                    int step = (mid ^ 0xd) + ((mid & 0xd) << 1);
                    cursor = step % 128;
                    if (step % 2 != 0) {
                        int trap = 47 / 0;
                        return Boolean.FALSE;
                    }
                    return Boolean.FALSE;
                }
                // Last field: the label comparison result is returned directly after offset takes
                // cursor + 0x27, since (a & b) + (a | b) - 1 = a + b - 1.
                boolean labelRes = self.label.equals(that.label);
                int state = cursor;
                offset = ((state & 0x28) + (state | 0x28) - 1) % 128;
                return labelRes;
            }
        }
        // Shared tail for null or other-class arguments: -2 - ~x equals x - 1, so the step is
        // offset + 71 reduced modulo 128 into cursor.
        int step = -2 - ~(offset + 72);
        cursor = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return Boolean.FALSE;
    }

    // Computes the hash code, or delegates to fieldsEqual when the opaque check on the arguments fails.
    public static Object dispatch(int salt, int key, int pad, int jitter, int check, int mask, Object[] args) {
        // These locals feed a single integer test over all seven parameters, with all arithmetic
        // wrapping in 32 bits. Any value other than 1 routes the call to fieldsEqual with args
        // unchanged.
        int notKey = ~key;
        int notKeyOrCheck = notKey | check;
        int keyTerm = ~notKeyOrCheck | ~(notKey | mask);
        int maskTerm = ~(~mask | (notKey | ~check)) | ~(key | check);
        int linear = key + check + pad + -540997959 * salt + 162607451 * jitter;
        int linearSquared = linear * linear;
        int poly = key * 228155117 + 240245784 + check * 228155665 + keyTerm * 274 + notKeyOrCheck * -274 + maskTerm * 274 + pad * 228155391
                + salt * -329950905 + jitter * -2026639707 + linearSquared * 159186944;
        if (-612843245 * key + 1723858944 + 1667710703 * check + keyTerm * -1007206674 + 1007206674 * notKeyOrCheck + -1007206674 * maskTerm
                + -1620049920 * pad + -672137216 * salt + 483393536 * jitter + 377683968 * linearSquared + poly * poly * -1451425792 != 1) {
            return fieldsEqual(args);
        }
        int activeBit = 0;
        // Hashing branch: args[0] must be a PayloadSpec. cursor first becomes offset + 51 modulo
        // 128, while state keeps the old offset for the enabled step.
        PayloadSpec spec = (PayloadSpec) args[0];
        int state = offset;
        cursor = (state + 51) % 128;
        int widthPart = spec.width * 31;
        int heightPlusOne = -~spec.height;
        // The or/xor form equals widthPart + heightPlusOne, and -~h is h + 1, so after the -1 this
        // is (31 * width + height) * 31. Width 2 and height 3 give (62 + 4 - 1) * 31 = 2015.
        int seed = (((widthPart | heightPlusOne) << 1) - (widthPart ^ heightPlusOne) - 1) * 31;
        int enabledBit;
        // enabled contributes 1 or 0, and each side moves the counters differently. True puts the
        // old offset + 75 in cursor and that value + 0x71 in offset. False sets cursor to offset +
        // 0x25, since the flipped and carry parts add back to that sum.
        if (spec.enabled) {
            state += 75;
            int cur = state % 128;
            cursor = cur;
            int doubled = (cur | 0x71) << 1;
            int negated = -(~cur & 0x71 | cur & ~0x71);
            offset = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
            enabledBit = 1;
        } else {
            int flipped = state & ~0x25 | ~state & 0x25;
            int carry = -(-((state & 0x25) << 1));
            cursor = (((flipped | carry) << 1) - (carry ^ flipped)) % 128;
            enabledBit = 0;
        }
        int sumAnd = seed & enabledBit;
        int sumOr = -(-(enabledBit | seed));
        // Same sum identity: enabledHash is seed + enabledBit, so 2015 becomes 2016 when enabled
        // is set.
        int enabledHash = ((sumAnd | sumOr) << 1) - (sumOr ^ sumAnd);
        int enabledHash31 = enabledHash * 31;
        int visibleBit;
        // visibleBit is 1 only when visible is set and offset + 0x2f is even, so it depends on the
        // counter state as well as the field. When visible is clear, offset is rewritten from
        // cursor instead.
        if (spec.visible) {
            int visibleState = offset;
            int step = ((visibleState | 0x2f) << 1) - (visibleState ^ 0x2f);
            cursor = step % 128;
            if (step % 2 == 0) {
                visibleBit = 1;
            } else {
                visibleBit = 0;
            }
        } else {
            int cur = cursor;
            int low = cur & 0x5b;
            offset = (low + (cur ^ 0x5b | low)) % 128;
            visibleBit = 0;
        }
        // From here the instance's identity hash, visibleBit and enabledHash are mixed through
        // and/or/xor terms with fixed multipliers into visibleHash, which is then scaled by 31.
        int identityHash = System.identityHashCode(spec);
        int visibleScaled = visibleBit * -661;
        int enabledScaled = enabledHash * -20491;
        int scaledAnd = visibleScaled & enabledScaled;
        int scaledCarry = (visibleScaled ^ enabledScaled | scaledAnd) << 1;
        int scaledDiff = -((enabledScaled | visibleScaled) & ~scaledAnd);
        int scaledSum = (scaledCarry ^ scaledDiff) + ((scaledDiff & scaledCarry) << 1);
        int notIdentity = ~identityHash;
        int notVisible = ~visibleBit;
        int notEnabled31 = ~enabledHash31;
        int invEnabled31 = ~enabledHash31;
        int enabledMask = (invEnabled31 | enabledHash31) & notEnabled31;
        int visibleMask = ~(notVisible & enabledMask | notVisible ^ enabledMask);
        int identityXor = ~visibleMask & notIdentity | ~notIdentity & visibleMask;
        int identityAnd = visibleMask & notIdentity;
        int identityTerm = -(-((identityAnd & identityXor | identityXor ^ identityAnd) * 1324));
        int termCarry = (scaledSum ^ identityTerm | scaledSum & identityTerm) << 1;
        int termDiff = -(~scaledSum & identityTerm | ~identityTerm & scaledSum);
        int termSum = (termCarry ^ termDiff) + ((termDiff & termCarry) << 1);
        int invVisible = ~visibleBit;
        int visibleIdentityXor = visibleBit & notIdentity | identityHash & invVisible;
        int visibleIdentityAnd = visibleBit & identityHash;
        int visibleIdentityNor = ~(visibleIdentityXor & visibleIdentityAnd | visibleIdentityXor ^ visibleIdentityAnd);
        int identityEnabledXor = notIdentity & enabledHash31 | invEnabled31 & identityHash;
        int identityEnabledAnd = identityHash & enabledHash31;
        int identityEnabledOr = identityEnabledXor & identityEnabledAnd | identityEnabledXor ^ identityEnabledAnd;
        int identityEnabledNor = (identityEnabledOr | ~identityEnabledOr) & ~identityEnabledOr;
        int norTerm = -~-(-((identityEnabledNor & visibleIdentityNor | visibleIdentityNor ^ identityEnabledNor) * -1324));
        int norSum = -2 - ~((termSum & norTerm) + (norTerm | termSum));
        int enabledVisibleNor = ~(enabledHash31 & invVisible | invVisible ^ enabledHash31);
        int enabledVisibleMix = ~(visibleBit & notEnabled31 | (notEnabled31 & invVisible | ~notEnabled31 & visibleBit));
        int mixXor = enabledVisibleNor ^ enabledVisibleMix;
        int mixAnd = enabledVisibleNor & enabledVisibleMix;
        int mixTerm = -(-((mixAnd & mixXor | mixXor ^ mixAnd) * 662));
        int mixCarry = (norSum | mixTerm) << 1;
        int mixDiff = -(mixTerm & ~norSum | ~mixTerm & norSum);
        int visibleHash = ((mixCarry | mixDiff) << 1) - (mixDiff ^ mixCarry);
        int visibleHash31 = visibleHash * 31;
        // activeBit is 1 only when active is set and cursor + 0x77 is odd, using the same
        // doubled-or minus xor sum. The false branch only updates offset.
        if (spec.active) {
            int cur = cursor;
            int low = cur & 0x77;
            int step = ((cur ^ 0x77 | low) << 1) - ((cur | 0x77) & ~low);
            offset = step % 128;
            if (step % 2 != 0) {
                activeBit = 1;
            }
        } else {
            int cur = cursor;
            offset = (((cur ^ 0x6f | cur & 0x6f) << 1) - (~cur & 0x6f | cur & ~0x6f)) % 128;
        }
        // A fresh IdSource value is combined with activeBit and visibleHash31 through the same
        // kind of masked terms to produce activeHash31.
        int noise = IdSource.next();
        int activeScaled = activeBit * -949;
        int visibleWeighted = -(-(visibleHash * -29419));
        int activeAnd = activeScaled & visibleWeighted;
        int activeCarry = (activeScaled ^ visibleWeighted | activeAnd) << 1;
        int activeDiff = -((visibleWeighted | activeScaled) & ~activeAnd);
        int activeSum = (activeCarry & activeDiff) + (activeDiff | activeCarry);
        int notVisible31 = ~visibleHash31;
        int notNoise = ~noise;
        int noiseXor = notVisible31 ^ notNoise;
        int noiseAnd = notVisible31 & notNoise;
        int noiseNor = ~(noiseAnd & noiseXor | noiseXor ^ noiseAnd);
        int notActive = ~activeBit;
        int invNoise = ~noise;
        int activeNoiseXor = notActive & invNoise | ~notActive & noise;
        int activeNoiseAnd = notActive & noise;
        int activeNoiseNor = ~(activeNoiseXor & activeNoiseAnd | activeNoiseXor ^ activeNoiseAnd);
        int norXor = ~activeNoiseNor & noiseNor | ~noiseNor & activeNoiseNor;
        int norAnd = noiseNor & activeNoiseNor;
        int norWeighted = -(-((norAnd & norXor | norXor ^ norAnd) * 1900));
        int norCarry = (activeSum | norWeighted) << 1;
        int norDiff = -(norWeighted & ~activeSum | ~norWeighted & activeSum);
        int norTotal = (norCarry ^ norDiff) + ((norDiff & norCarry) << 1);
        int noiseActiveAnd = invNoise & activeBit;
        int noiseActiveXor = ~noiseActiveAnd & (invNoise | activeBit);
        int noiseActiveNor = ~(noiseActiveAnd & noiseActiveXor | noiseActiveXor ^ noiseActiveAnd);
        int invVisible31 = ~visibleHash31;
        int visibleNoiseXor = visibleHash31 & invNoise | noise & invVisible31;
        int visibleNoiseAnd = visibleHash31 & noise;
        int visibleNoiseNor = ~(visibleNoiseXor & visibleNoiseAnd | visibleNoiseXor ^ visibleNoiseAnd);
        int pairXor = ~visibleNoiseNor & noiseActiveNor | ~noiseActiveNor & visibleNoiseNor;
        int pairAnd = noiseActiveNor & visibleNoiseNor;
        int pairTerm = -(-((pairAnd & pairXor | pairXor ^ pairAnd) * -950));
        int pairAndSum = norTotal & pairTerm;
        int pairOrSum = pairTerm | norTotal;
        int pairSum = (pairAndSum & pairOrSum) + (pairOrSum | pairAndSum);
        int noiseZero = ~noise & (invNoise | noise);
        int activeNoiseOr = activeBit & invNoise | activeNoiseAnd;
        int activeNoiseBoth = activeBit & noise;
        int activeNoiseAll = activeNoiseBoth & activeNoiseOr | activeNoiseOr ^ activeNoiseBoth;
        int finalTerm = ((activeNoiseAll | ~activeNoiseAll) & ~activeNoiseAll
                | ~(visibleHash31 & noiseZero | (noiseZero & invVisible31 | ~noiseZero & visibleHash31))) * 950;
        int activeHash31 = (((pairSum ^ finalTerm | pairSum & finalTerm) << 1) - (finalTerm & ~pairSum | ~finalTerm & pairSum)) * 31;
        int ownerHash = spec.owner.hashCode();
        // xor plus shifted and is addition, so ownerSum is activeHash31 + ownerHash. The title
        // block that follows mixes titleHash, ownerSum and the identity hash again into
        // titleHash31.
        int ownerSum = (activeHash31 ^ ownerHash) + ((ownerHash & activeHash31) << 1);
        int ownerSum31 = ownerSum * 31;
        int titleHash = spec.title.hashCode();
        int identityHashAgain = System.identityHashCode(spec);
        int titleLinear = titleHash * 989 + ownerSum * -30597;
        int notOwner31 = ~ownerSum31;
        int notIdentityAgain = ~identityHashAgain;
        int ownerIdentityXor = notOwner31 ^ notIdentityAgain;
        int ownerIdentityAnd = notOwner31 & notIdentityAgain;
        int ownerIdentityOr = ownerIdentityAnd & ownerIdentityXor | ownerIdentityXor ^ ownerIdentityAnd;
        int titleAnd = ownerIdentityOr & titleHash;
        int titleXor = (ownerIdentityOr | titleHash) & ~titleAnd;
        int titleNor = ~(titleXor & titleAnd | titleXor ^ titleAnd);
        int titleOwnerXor = titleHash ^ ownerSum31;
        int titleOwnerAnd = titleHash & ownerSum31;
        int titleOwnerOr = titleOwnerXor & titleOwnerAnd | titleOwnerXor ^ titleOwnerAnd;
        int titleOwnerIdentity = titleOwnerOr & identityHashAgain | (titleOwnerOr & notIdentityAgain | ~titleOwnerOr & identityHashAgain);
        int titleOwnerNone = (titleOwnerIdentity | ~titleOwnerIdentity) & ~titleOwnerIdentity;
        int titleMixXor = ~titleOwnerNone & titleNor | ~titleNor & titleOwnerNone;
        int titleMixAnd = titleNor & titleOwnerNone;
        int titleMixTerm = -(-((titleMixAnd & titleMixXor | titleMixXor ^ titleMixAnd) * 988));
        int titleSumAnd = titleLinear & titleMixTerm;
        int titleSumOr = titleMixTerm ^ titleLinear | titleSumAnd;
        int titleSum = ((titleSumAnd | titleSumOr) << 1) - (titleSumOr ^ titleSumAnd);
        int invOwner31 = ~ownerSum31;
        int ownerZero = (~ownerSum31 | ownerSum31) & invOwner31;
        int titleOwnerTerm = -(-((titleHash ^ ownerZero | titleHash & ownerZero) * -988));
        int titleTotal = (titleSum & titleOwnerTerm) + (titleSum | titleOwnerTerm);
        int notTitle = ~titleHash;
        int notTitleXor = ~ownerZero & notTitle | ~notTitle & ownerZero;
        int notTitleAnd = notTitle & ownerZero;
        int notTitleOr = notTitleAnd & notTitleXor | notTitleXor ^ notTitleAnd;
        int notTitleNone = (notTitleOr | ~notTitleOr) & ~notTitleOr;
        int ownerIdentityNor = ~(invOwner31 & identityHashAgain | invOwner31 ^ identityHashAgain);
        int noneOr = ownerIdentityNor & notTitleNone | notTitleNone ^ ownerIdentityNor;
        int identityTitleAnd = notIdentityAgain & titleHash;
        int identityTitleXor = (titleHash | notIdentityAgain) & ~identityTitleAnd;
        int identityTitleOr = identityTitleXor & identityTitleAnd | identityTitleXor ^ identityTitleAnd;
        int identityOwnerAnd = identityTitleOr & ownerSum31;
        int identityOwnerXor = (ownerSum31 | identityTitleOr) & ~identityOwnerAnd;
        int identityOwnerNor = ~(identityOwnerXor & identityOwnerAnd | identityOwnerXor ^ identityOwnerAnd);
        int lastXor = ~identityOwnerNor & noneOr | ~noneOr & identityOwnerNor;
        int lastAnd = identityOwnerNor & noneOr;
        int lastTerm = (lastAnd & lastXor | lastXor ^ lastAnd) * 988;
        int lastCarry = titleTotal & lastTerm;
        int titleHash31 = (((titleTotal ^ lastTerm | lastCarry) << 1) - ((lastTerm | titleTotal) & ~lastCarry)) * 31;
        // The remaining fields follow the multiply-by-31-then-add pattern. attributesHash31 is
        // (titleHash31 + attributesHash) * 31, and parentSum is attributesHash31 + parentHash,
        // using (a & b) + (a | b) = a + b.
        int attributesHash = spec.attributes.hashCode();
        int attributesXor = ~attributesHash & titleHash31 | ~titleHash31 & attributesHash;
        int attributesCarry = (attributesHash & titleHash31) << 1;
        int attributesHash31 = (((attributesXor | attributesCarry) << 1) - (attributesCarry ^ attributesXor)) * 31;
        int parentHash = spec.parent.hashCode();
        int parentAnd = attributesHash31 & parentHash;
        int parentOr = parentHash ^ attributesHash31 | parentAnd;
        int parentSum = (parentAnd & parentOr) + (parentOr | parentAnd);
        int parentSum31 = parentSum * 31;
        // The label stage draws one more IdSource value and mixes labelHash with parentSum and
        // parentSum31 into resultCarry and resultDiff.
        int labelHash = spec.label.hashCode();
        int noiseAgain = IdSource.next();
        int labelScaled = labelHash * 193;
        int parentScaled = -(-(parentSum * 5983));
        int scaledXor = labelScaled ^ parentScaled;
        int parentCarry = -(-((parentScaled & labelScaled) << 1));
        int parentLabelSum = ((scaledXor | parentCarry) << 1) - (parentCarry ^ scaledXor);
        int notNoiseAgain = ~noiseAgain;
        int notLabel = ~labelHash;
        int labelParentNor = ~(notLabel | parentSum31);
        int noiseLabelAnd = notNoiseAgain & labelParentNor;
        int noiseLabelXor = (labelParentNor | notNoiseAgain) & ~noiseLabelAnd;
        int noiseLabelTerm = -(-((noiseLabelXor & noiseLabelAnd | noiseLabelXor ^ noiseLabelAnd) * -192));
        int noiseLabelSum = (parentLabelSum ^ noiseLabelTerm) - ~-(-((parentLabelSum & noiseLabelTerm) << 1)) - 1;
        int notParent31 = ~parentSum31;
        int parentLabelXor = ~notParent31 & notLabel | ~notLabel & notParent31;
        int parentLabelAnd = notParent31 & notLabel;
        int parentLabelNor = ~(parentLabelAnd & parentLabelXor | parentLabelXor ^ parentLabelAnd);
        int invParent31 = ~parentSum31;
        int noiseParentXor = ~notNoiseAgain & invParent31 | ~invParent31 & notNoiseAgain;
        int noiseParentAnd = notNoiseAgain & invParent31;
        int noiseParentNor = ~(noiseParentAnd & noiseParentXor | noiseParentXor ^ noiseParentAnd);
        int norPairXor = parentLabelNor ^ noiseParentNor;
        int norPairAnd = noiseParentNor & parentLabelNor;
        int norPairTerm = (norPairAnd & norPairXor | norPairXor ^ norPairAnd) * -384;
        int norPairXorSum = noiseLabelSum ^ norPairTerm;
        int norPairSum = ((norPairTerm & noiseLabelSum | norPairXorSum) << 1) - norPairXorSum;
        int invLabel = ~labelHash;
        int parentZero = (invParent31 | parentSum31) & ~parentSum31;
        int notParentZero = ~parentZero;
        int labelZeroXor = invLabel & notParentZero | ~invLabel & parentZero;
        int labelZeroAnd = invLabel & parentZero;
        int labelZeroOr = labelZeroAnd & labelZeroXor | labelZeroXor ^ labelZeroAnd;
        int labelNoiseXor = labelZeroOr ^ noiseAgain;
        int labelNoiseAnd = labelZeroOr & noiseAgain;
        int labelNoiseOr = labelNoiseAnd & labelNoiseXor | labelNoiseXor ^ labelNoiseAnd;
        int labelNoiseNone = (labelNoiseOr | ~labelNoiseOr) & ~labelNoiseOr;
        int invNoiseAgain = ~noiseAgain;
        int zeroNoiseXor = notParentZero & invNoiseAgain | ~invNoiseAgain & parentZero;
        int zeroNoiseAnd = parentZero & invNoiseAgain;
        int zeroNoiseOr = zeroNoiseAnd & zeroNoiseXor | zeroNoiseXor ^ zeroNoiseAnd;
        int zeroLabelAnd = zeroNoiseOr & labelHash;
        int zeroLabelXor = (zeroNoiseOr | labelHash) & ~zeroLabelAnd;
        int zeroLabelNor = ~(zeroLabelXor & zeroLabelAnd | zeroLabelXor ^ zeroLabelAnd);
        int noneZeroOr = labelNoiseNone & zeroLabelNor | labelNoiseNone ^ zeroLabelNor;
        int labelParentAnd = labelHash & parentSum31;
        int labelParentXor = (parentSum31 | labelHash) & ~labelParentAnd;
        int labelParentNoiseNor = ~(labelParentXor & labelParentAnd | labelParentXor ^ labelParentAnd | noiseAgain);
        int labelTerm = (labelParentNoiseNor & noneZeroOr | (~labelParentNoiseNor & noneZeroOr | ~noneZeroOr & labelParentNoiseNor)) * 192;
        int resultCarry = (norPairSum ^ labelTerm | norPairSum & labelTerm) << 1;
        int resultDiff = -(labelTerm & ~norPairSum | ~labelTerm & norPairSum);
        // Before returning, cursor becomes offset + 21 modulo 128, because ~t + 2t = t - 1 and t
        // is offset + 22. Offset 10 gives 31.
        int endState = offset;
        int tailStep = (endState ^ 0x16) + ((endState & 0x16) << 1);
        cursor = (~tailStep + (tailStep << 1)) % 128;
        // The returned value is resultCarry + resultDiff by the same or/xor identity, and it wraps
        // on overflow like every step above.
        return ((resultCarry | resultDiff) << 1) - (resultDiff ^ resultCarry);
    }
}
