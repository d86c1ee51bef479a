package app.tango.core;

import android.os.Process;

import java.util.Map;

/**
 * Holds a key made of a limit, an enabled flag, a headers map, an optional query and a url, and
 * defines equality and hashing over those fields. Construction, equals and hashCode all go through
 * create, which turns its integer arguments into a selector for the hash body, the constructor, or
 * the comparison body. The constructor is private, so instances come only from create. The static
 * counters seed and state are shared by every path and advanced modulo 128 on each call.
 * getProcessId separately caches the process id from Process.myPid().
 */
public final class CacheKey2 {
    /**
     * Shared step counters; each body reads one and writes the other.
     */
    private static int seed;
    private static int state = 1;
    /**
     * Counts getProcessId calls and decides when the cached pid is refreshed.
     */
    public static int instanceCount;
    public static int processId;

    /**
     * The five final fields are the key's identity; the constructor is their only writer.
     */
    public final int limit;
    public final boolean enabled;
    public final Map headers;
    public final Label query;
    public final String url;

    /**
     * References are stored as given, so later changes to the caller's headers map change this
     * key's equality and hash.
     */
    private CacheKey2(int limit, boolean enabled, Map headers, Label query, String url) {
        this.limit = limit;
        this.enabled = enabled;
        this.headers = headers;
        this.query = query;
        this.url = url;
    }

    /**
     * Refreshes processId only when the call count is a multiple of 8209253: the first call (count
     * 0) reads Process.myPid(), and calls 1 through 8209252 return the cached value.
     */
    public static int getProcessId() {
        int count = instanceCount;
        int mod = count % 8209253;
        instanceCount = count + 1;
        return mod != 0 ? processId : (processId = Process.myPid());
    }

    /**
     * args[0] is the receiver and args[1] the other object; same reference returns TRUE, null or a
     * different class returns FALSE, and otherwise fields are compared in order limit, enabled,
     * headers, query, url, stopping at the first mismatch.
     */
    private static Object equalsImpl(Object[] args) {
        boolean result = false;
        CacheKey2 this2 = (CacheKey2) args[0];
        Object object = args[1];
        // state becomes (seed + 115) % 128; from seed 0 that is 115.
        int i = (seed + 115) % 128;
        state = i;
        if (this2 == object) {
            // i2 is i + 100 and seed becomes (i2 - 1) % 128, so state 115 gives seed 214 % 128 =
            // 86.
            int i2 = ((i | 100) << 1) - (i ^ 100);
            seed = ((~i2) + (i2 << 1)) % 128;
            return Boolean.TRUE;
        }
        classCheck: {
            if (object != null) {
                int i3 = i | 7;
                int i4 = i3 << 1;
                int i5 = -(~(i & 7) & i3);
                int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
                seed = i6 % 128;
                if (i6 % 2 != 0) {
                    Class thisClass = this2.getClass();
                    Class otherClass = object.getClass();
                    int trap = 67 / 0;
                    if (thisClass != otherClass) {
                        break classCheck;
                    }
                } else if (this2.getClass() != object.getClass()) {
                    break classCheck;
                }
                CacheKey2 cacheKey2 = (CacheKey2) object;
                if (this2.limit != cacheKey2.limit) {
                    int i7 = seed;
                    int i8 = i7 & 65;
                    int i9 = -(-(i7 ^ 65 | i8));
                    state = ((i8 & i9) + (i9 | i8)) % 128;
                    return Boolean.FALSE;
                }
                if (this2.enabled != cacheKey2.enabled) {
                    int i10 = state;
                    int i11 = i10 & 103;
                    int i12 = (i10 ^ 103 | i11) << 1;
                    int i13 = -((i10 | 103) & ~i11);
                    int i14 = (i12 & i13) + (i13 | i12);
                    seed = i14 % 128;
                    if (i14 % 2 != 0) {
                        int trap = 9 / 0;
                        return Boolean.FALSE;
                    }
                    return Boolean.FALSE;
                }
                // Headers and query are compared with their own equals, so their element types
                // decide equality.
                if (!this2.headers.equals(cacheKey2.headers)) {
                    int i15 = seed;
                    state = ((i15 ^ 23) + ((i15 & 23) << 1)) % 128;
                    return false;
                }
                if (!this2.query.equals(cacheKey2.query)) {
                    int i16 = seed;
                    int i17 = i16 + 39;
                    state = i17 % 128;
                    boolean valueOf = i17 % 2 == 0 ? true : result;
                    state = ((i16 & 52) + (i16 | 52) - 1) % 128;
                    return valueOf;
                }
                // url is compared with String.equals on the receiver, so a null url here throws
                // NullPointerException.
                boolean equals = this2.url.equals(cacheKey2.url);
                int i18 = -2 - ~(state + 86);
                seed = i18 % 128;
                if (i18 % 2 != 0) {
                    throw null;
                }
                return equals;
            }
        }
        // Reached for a null argument or a class mismatch.
        int i19 = state;
        int i20 = i19 ^ 3;
        int i21 = ((i19 & 3 | i20) << 1) - i20;
        seed = i21 % 128;
        if (i21 % 2 != 0) {
            throw null;
        }
        return Boolean.FALSE;
    }

    /**
     * Reads args[0] as the key and returns its hash boxed as an Integer.
     */
    private static Object hashImpl(Object[] args) {
        int enabledBit = 0;
        CacheKey2 x = (CacheKey2) args[0];
        int i1 = state;
        // The masks reduce to seed = (state + 111) % 128.
        int i2 = ((i1 ^ 111) - ~((i1 & 111) << 1) - 1) % 128;
        seed = i2;
        int limit = x.limit;
        int i3 = limit * 31;
        if (x.enabled) {
            int i4 = i2 & ~53 | ~i2 & 53;
            int i5 = (i2 & 53) << 1;
            int i6 = (i4 & i5) + (i4 | i5);
            int i7 = i6 % 128;
            state = i7;
            if (i6 % 2 != 0) {
                enabledBit = 1;
            }
            int i8 = i7 ^ 75;
            int i9 = (i7 & 75 | i8) << 1;
            int i10 = -i8;
            seed = ((i9 ^ i10) + ((i9 & i10) << 1)) % 128;
        } else {
            seed = ((i1 ^ 123) + ((i1 & 123) << 1)) % 128;
        }
        // CallerTrace.getUid() and later System.identityHashCode(x) are operands of the mixing
        // expressions; from limit * 31 onward, partial sums are multiplied by 31 before the
        // headers, query and url hash codes are folded in.
        int uid = CallerTrace.getUid();
        int i4 = enabledBit * -183;
        int i5 = limit * 5735;
        int i6 = i4 & i5;
        int i7 = i6 - ~(i4 ^ i5 | i6) - 1;
        int i8 = ~(~enabledBit | i3);
        int i9 = ~uid;
        int i10 = ~uid & (i9 | uid);
        int i11 = i10 & i3 | i10 ^ i3;
        int i12 = (i11 | ~i11) & ~i11;
        int i13 = -~((i8 & i12 | i8 ^ i12) * 184);
        int i14 = (i7 & i13) + (i13 | i7);
        int i15 = ~i14 + (i14 << 1);
        int i16 = ~i3 & (i3 | ~i3);
        int i17 = ~enabledBit;
        int i18 = i16 & i17 | ~i16 & enabledBit;
        int i19 = i16 & enabledBit;
        int i20 = ~(i19 & i18 | i18 ^ i19);
        int i21 = uid & i20;
        int i22 = (uid | i20) & ~i21;
        int i23 = -(-((i22 & i21 | i22 ^ i21) * -184));
        int i24 = i15 & i23;
        int i25 = i24 + (i23 ^ i15 | i24);
        int i26 = (enabledBit | i17) & ~enabledBit;
        int i27 = -(-(~(i26 & i9 | i26 ^ i9) * 184));
        int i28 = i25 & i27;
        int i29 = (i28 - ~(i27 ^ i25 | i28) - 1) * 31;
        // headers and query are hashed with their own hashCode, so a null field throws
        // NullPointerException.
        int i30 = -(-x.headers.hashCode());
        int i31 = (i29 ^ i30 | i29 & i30) << 1;
        int i32 = -(i30 & ~i29 | ~i30 & i29);
        int i33 = ((i31 ^ i32) + ((i32 & i31) << 1)) * 31;
        int i34 = -(-x.query.hashCode());
        int i35 = i33 & i34;
        int i36 = -(-(i34 ^ i33 | i35));
        int i37 = (i35 ^ i36) + ((i36 & i35) << 1);
        int i38 = i37 * 31;
        int hashCode = x.url.hashCode();
        int identityHashCode = System.identityHashCode(x);
        int i39 = hashCode * -129;
        int i40 = i37 * 4061;
        int i41 = ((i39 | i40) << 1) - (i40 ^ i39);
        int i42 = ~i38;
        int i43 = ~i38 | i38;
        int i44 = i42 & i43;
        int i45 = ~identityHashCode;
        int i46 = ~i45 & i44 | ~i44 & i45;
        int i47 = i44 & i45;
        int i48 = i47 & i46 | i46 ^ i47;
        int i49 = i48 ^ hashCode;
        int i50 = i48 & hashCode;
        int i51 = -(-(~(i50 & i49 | i49 ^ i50) * 130));
        int i52 = i41 & i51;
        int i53 = i52 + (i41 ^ i51 | i52);
        int i54 = i43 & i42;
        int i55 = i54 ^ hashCode;
        int i56 = i54 & hashCode;
        int i57 = i56 & i55 | i55 ^ i56;
        int i58 = -(-(((i57 | ~i57) & ~i57) * -260));
        int i59 = i53 ^ i58;
        int i60 = (i58 & i53 | i59) << 1;
        int i61 = -i59;
        int i62 = ((i60 | i61) << 1) - (i60 ^ i61);
        int i63 = ~hashCode & (~hashCode | hashCode);
        int i64 = i63 & i38;
        int i65 = (i38 | i63) & ~i64;
        int i66 = ~(i65 & i64 | i65 ^ i64);
        int i67 = i42 & hashCode | i42 ^ hashCode;
        int i68 = ~(identityHashCode & i67 | (i67 & i45 | ~i67 & identityHashCode));
        int i69 = i66 ^ i68;
        int i70 = i68 & i66;
        int i71 = -(-((i70 & i69 | i69 ^ i70) * 130));
        int i72 = i62 ^ i71;
        int i73 = -(-((i71 & i62) << 1));
        int p7 = (i72 ^ i73) + ((i73 & i72) << 1);
        int current = seed;
        // The expression reduces to state = (seed + 103) % 128.
        int i74 = (current ^ 104) + ((current & 104) << 1) - 1;
        state = i74 % 128;
        if (i74 % 2 == 0) {
            throw null;
        }
        return Integer.valueOf(p7);
    }

    @Override
    public final boolean equals(Object other) {
        // Packs receiver and argument for equalsImpl and unboxes the Boolean returned through
        // create.
        Object[] args = {this, other};
        int uid1 = CallerTrace.getUid();
        int uid2 = CallerTrace.getUid();
        int uid3 = CallerTrace.getUid();
        return ((Boolean) create(args, uid2, -546206066, 546206066, CallerTrace.getUid(), uid1, uid3)).booleanValue();
    }

    @Override
    public final int hashCode() {
        // Same route as equals with a different constant pair; the Integer result is unboxed.
        Object[] args = {this};
        int uid1 = CallerTrace.getUid();
        int uid2 = CallerTrace.getUid();
        int uid3 = CallerTrace.getUid();
        return ((Integer) create(args, uid2, -1460653870, 1460653871, CallerTrace.getUid(), uid1, uid3)).intValue();
    }

    // Mixes the key arguments into a selector: 1 hashes, 2 constructs a key, anything else compares.
    public static Object create(Object[] args, int i, int i2, int i3, int i4, int i5, int i6) {
        // x, y and z are bitwise mixes of i2, i3 and i5; base and square fold in i, i4 and i6, and
        // only selector values 1 and 2 are special, so any other value runs the comparison.
        int notI3 = ~i3;
        int notI2 = ~i2;
        int either = notI3 | notI2;
        int x = ~(either | i5);
        int notI5 = ~i5;
        int y = ~(notI3 | i2) | ~(notI2 | notI5) | ~(notI2 | i3);
        int z = ~(notI5 | either);
        int base = i3 + i2 + i + 1938118820 * i6 + -1869228383 * i4;
        int square = base * base;
        int first = i3 * 647972376 - 1941852458 + i2 * 647972376 + x * 1702 + y * 851 + z * 851 + i * 647973227
                + i6 * -1260466036 + i4 * 1557372491 + square * 1239351296;
        int selector = i3 * -1046486968 + 2037645312 + -1046486968 * i2 + 1604861810 * x + y * -1345052743
                + -1345052743 * z + 1903427584 * i + -1907359744 * i6 + 1374945280 * i4 + 1516044288 * square
                + first * first * 490405888;
        if (selector != 1) {
            if (selector != 2) {
                return equalsImpl(args);
            }
            // Construction expects args in order Number, Boolean, Map, Label, String; other types
            // throw ClassCastException, and a null in the first two positions fails on unboxing.
            CacheKey2 key = new CacheKey2(((Number) args[0]).intValue(), ((Boolean) args[1]).booleanValue(), (Map) args[2], (Label) args[3], (String) args[4]);
            int i7 = state;
            int i8 = i7 & 119;
            // The masks reduce to seed = (state + 119) % 128.
            seed = (((i7 | 119) & ~i8) - ~(i8 << 1) - 1) % 128;
            return key;
        }
        return hashImpl(args);
    }
}
