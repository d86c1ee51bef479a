/*
 * Pairs a Label signer with an array of certificates and gives the pair value equality and a
 * matching hash. Both equals and hashCode go through compareKeys, passing two fixed constants plus
 * four random seeds. compareKeys evaluates a wrapping integer expression over those arguments.
 * When the expression is exactly 1 it compares args[0] with args[1]; for any other value it hands
 * args[0] to hashKeys. The static counters controlIndex and controlSeed are rewritten on every
 * path and are shared by all instances without any lock. nextTick is separate and caches a process
 * uptime value.
 */
package app.tango.core;

import java.security.cert.Certificate;
import java.util.Arrays;

/**
 * The constructor stores the array reference as given, so if a caller later changes that array,
 * the key's equality and hash change too.
 */
public final class CertificateKey {
    /**
     * Rolling counters updated with % 128 on each compareKeys and hashKeys pass; no returned
     * equality result depends on them.
     */
    private static int controlIndex;
    private static int controlSeed = 1;
    /**
     * Calls made to nextTick so far; it decides when startTime is refreshed.
     */
    public static int callCount;
    public static int startTime;
    /**
     * Compared with the signer's own equals and folded into the hash with its hashCode.
     */
    public final Label signer;
    public final Certificate[] certificates;

    public CertificateKey(Label signer, Certificate[] certificates) {
        this.signer = signer;
        this.certificates = certificates;
    }

    // Dispatches to the equality check or to hashing, depending on the key arguments.
    public static Object compareKeys(int seedA, Object[] args, int seedB, int key, int seedC, int seedD, int check) {
        int notCheck = ~check;
        int notSeedA = ~seedA;
        int maskA = ~(~key | notCheck) | ~(notCheck | seedA) | ~(notSeedA | key | check);
        int keyOrNotCheck = notCheck | key;
        int maskB = ~(seedA | key) | ~keyOrNotCheck;
        int maskC = keyOrNotCheck | notSeedA;
        // All products and sums wrap on int overflow; the final test depends on that wrapped
        // value.
        int sum = key + check + seedC + -1468046718 * seedD + 327422179 * seedB;
        int square = sum * sum;
        int mix = key * -645773371 + 280972133 + check * -645772067 + maskA * -652 + maskB * -652 + maskC * 652
                + seedC * -645772719 + seedD * 1523302178 + seedB * 1475409363 + square * -1007288320;
        // Only a result of exactly 1 selects the equality check. equals and hashCode each pass
        // constants that must steer this test to their branch, because equals casts the result to
        // Boolean and hashCode casts it to Integer.
        if (677926197 * key + 1810235392 + 1154460365 * check + maskA * -238267084 + -238267084 * maskB
                + 238267084 * maskC + 916193280 * seedC + 1933049856 * seedD + 743702528 * seedB
                + 286654464 * square + mix * mix * -492175360 != 1) {
            return hashKeys(args);
        }
        // args[0] is the receiver and args[1] the object being compared, in the order equals
        // builds them.
        CertificateKey self = (CertificateKey) args[0];
        Object other = args[1];
        int seed = CertificateKey.controlSeed;
        int index = (((seed | 0x71) << 1) - (seed ^ 0x71)) % 128;
        CertificateKey.controlIndex = index;
        // The identity short-circuit returns TRUE before any field is read, so a key always equals
        // itself.
        if (self == other) {
            seed += 73;
            CertificateKey.controlIndex = seed % 128;
            return Boolean.TRUE;
        }
        // A null argument skips this block and falls through to FALSE.
        if (other != null) {
            int low = index & 0x17;
            int shifted = (index ^ 0x17 | low) << 1;
            int negated = -((index | 0x17) & ~low);
            CertificateKey.controlSeed = (((shifted | negated) << 1) - (shifted ^ negated)) % 128;
            // Requires the exact same runtime class, not just a compatible type.
            if (self.getClass() == other.getClass()) {
                CertificateKey otherKey = (CertificateKey) other;
                // The signers are compared first, and a mismatch returns false without looking at
                // the arrays.
                if (!self.signer.equals(otherKey.signer)) {
                    int current = CertificateKey.controlIndex;
                    int masked = current & 0xd;
                    CertificateKey.controlSeed = (masked - ~(current ^ 0xd | masked) - 1) % 128;
                    return false;
                }
                // Arrays.equals compares element by element in order using each Certificate's
                // equals. Two null arrays count as equal.
                boolean equals = Arrays.equals(self.certificates, otherKey.certificates);
                int current = CertificateKey.controlSeed;
                int masked = current & 0x5d;
                CertificateKey.controlIndex = (masked + (current ^ 0x5d | masked)) % 128;
                return equals;
            }
        }
        // Reached when the other object is null or of a different class.
        int current = CertificateKey.controlSeed;
        int flipped = current ^ 0x55;
        int shifted = (current & 0x55 | flipped) << 1;
        int negated = -flipped;
        CertificateKey.controlIndex = ((shifted ^ negated) + ((shifted & negated) << 1)) % 128;
        return Boolean.FALSE;
    }

    /**
     * Computes 31 * signer.hashCode() + Arrays.hashCode(certificates) from the same two fields
     * equals compares, so equal keys get equal hashes.
     */
    private static Object hashKeys(Object[] objects) {
        CertificateKey certificateKey = (CertificateKey) objects[0];
        int seed = CertificateKey.controlSeed;
        int flipped = seed ^ 0x53;
        controlIndex = (((seed & 0x53 | flipped) << 1) - ~-flipped - 1) % 128;
        int signerHash = certificateKey.signer.hashCode() * 31;
        int certificatesHash = Arrays.hashCode(certificateKey.certificates);
        // (a & b) + (a | b) always equals a + b. For example, a=6 and b=3 give 2 + 7 = 9. Like a
        // plain sum, it wraps on overflow.
        int hash = (signerHash & certificatesHash) + (certificatesHash | signerHash);
        int current = CertificateKey.controlSeed;
        int masked = current & 0x19;
        int next = masked + (current ^ 0x19 | masked);
        controlIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return hash;
    }

    // Refreshes the cached start uptime once every 8724767 calls.
    public static int nextTick() {
        int count = CertificateKey.callCount;
        // The remainder is taken from the count before the increment, so the first call (count 0)
        // refreshes the value. The next 8724766 calls return the cached value.
        int remainder = count % 8724767;
        CertificateKey.callCount = count + 1;
        if (remainder != 0) {
            return startTime;
        }
        // The long uptime is narrowed to int, so only its low 32 bits are kept.
        return startTime = (int) android.os.Process.getStartUptimeMillis();
    }

    @Override
    public final boolean equals(Object obj) {
        // compareKeys reads the receiver from args[0] and the compared object from args[1].
        Object[] args = {this, obj};
        int seedA = JsonArrayBuilder.nextRandomSeed();
        int seedC = JsonArrayBuilder.nextRandomSeed();
        int seedD = JsonArrayBuilder.nextRandomSeed();
        // The seedB argument is the fourth random seed, drawn at the call after seedA, seedC and
        // seedD.
        return (Boolean) compareKeys(seedA, args, JsonArrayBuilder.nextRandomSeed(), -1162347914, seedC, seedD,
                1162347915);
    }

    @Override
    public final int hashCode() {
        // A one-element array; hashKeys reads only objects[0].
        Object[] args = {this};
        int seedA = JsonArrayBuilder.nextRandomSeed();
        int seedC = JsonArrayBuilder.nextRandomSeed();
        int seedD = JsonArrayBuilder.nextRandomSeed();
        // Unboxes the Integer that hashKeys returns.
        return ((Integer) compareKeys(seedA, args, JsonArrayBuilder.nextRandomSeed(), -2033900838, seedC, seedD,
                2033900838)).intValue();
    }
}
