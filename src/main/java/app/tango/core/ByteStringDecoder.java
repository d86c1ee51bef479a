/*
 * Converts a string to a byte array one char at a time, keeping only the low 8 bits of each char.
 * A static initializer runs a privileged action whose run() passes itself to dispatch. dispatch
 * picks either the handler that reads the line.separator system property or redirect, which calls
 * dispatch again with no arguments. The static counters state and seed are stepped by adding
 * constants modulo 128 on each call, and the parity of an intermediate sum chooses between
 * branches.
 */
package app.tango.core;

import java.security.AccessController;
import java.security.PrivilegedAction;

public final class ByteStringDecoder {
    /**
     * Counters used by toBytes; their values stay in 0..127 because every update takes a
     * non-negative sum modulo 128.
     */
    private static int state;
    private static int seed = 1;
    private static int initSeed = 1;
    private static int initState;

    static {
        try {
            // doPrivileged calls run() on the anonymous action and returns its result, which is
            // cast to String here.
            String separator = (String) AccessController.doPrivileged(new PrivilegedAction() {
                private static int state;
                private static int seed = 1;

                // Takes the action as args[0]. With the initial seed of 1 the sum is 84, which is
                // even, so the second path runs and forwards an empty argument array to dispatch.
                private static Object redirect(Object[] args) {
                    PrivilegedAction action = (PrivilegedAction) args[0];
                    int i = seed + 83;
                    state = i % 128;
                    if (i % 2 != 0) {
                        Object[] noArgs = new Object[0];
                        int id1 = Reducer.nextId();
                        int id2 = Reducer.nextId();
                        int id3 = Reducer.nextId();
                        String result = (String) dispatch(noArgs, Reducer.nextId(), id1, 302210097, id2, id3, -302210097);
                        int i1 = 72 / 0;
                        return result;
                    }
                    Object[] noArgs = new Object[0];
                    int id1 = Reducer.nextId();
                    int id2 = Reducer.nextId();
                    int id3 = Reducer.nextId();
                    return (String) dispatch(noArgs, Reducer.nextId(), id1, 302210097, id2, id3, -302210097);
                }

                private static Object lineSeparator(Object[] args) {
                    state = (seed + 5) % 128;
                    // line.separator is the system property holding the platform's line break
                    // sequence.
                    String property = System.getProperty("line.separator");
                    int current = seed;
                    int i = current & 0x7d;
                    // The bit arithmetic reduces to seed + 125. For seed 1 the sum is 126, which
                    // is even, so the property is returned.
                    int i1 = ((current | 0x7d) & ~i) - ~-(-(i << 1)) - 1;
                    state = i1 % 128;
                    if (i1 % 2 != 0) {
                        throw null;
                    }
                    return property;
                }

                // Opaque arithmetic on the arguments selects which handler runs.
                public static Object dispatch(Object[] args, int i, int i1, int i2, int i3, int i4, int i5) {
                    int i6 = ~i5;
                    int i7 = ~i1;
                    int i8 = ~(~i2 | i5);
                    int i9 = ~(i6 | i7) | i8 | ~(i5 | i1);
                    int i10 = ~(i1 | i2) | ~(i6 | i2);
                    int i11 = i7 | i8;
                    int i12 = i2 + i5 + i3 + 793188503 * i4 + 2090109681 * i;
                    int i13 = i12 * i12;
                    int i14 = i2 * 1389925299 - 652765764 + i5 * 1389927018 + i9 * 573 + i10 * -1146 + i11 * 573
                            + i3 * 1389926445 + i4 * -1551828341 + i * -2047638435 + i13 * 1214709760;
                    if (837707615 * i2 + 1286602752 + -1676358574 * i5 + i9 * -838022063 + 1676044126 * i10
                            + -838022063 * i11 + -838336512 * i3 + 1186463744 * i4 + 1166540800 * i
                            + -1956446208 * i13 + i14 * i14 * 445972480 != 1) {
                        return lineSeparator(args);
                    }
                    return redirect(args);
                }

                @Override
                public final Object run() {
                    // Passes this action as the only argument, so either handler can read it from
                    // args[0].
                    Object[] args = {this};
                    int id1 = Reducer.nextId();
                    int id2 = Reducer.nextId();
                    int id3 = Reducer.nextId();
                    return dispatch(args, Reducer.nextId(), id1, -285002017, id2, id3, 285002018);
                }
            });
            initState = (initSeed + 69) % 128;
        } catch (Exception e) {
            // A failed lookup only skips the counter update.
        }
    }

    /**
     * Each char is narrowed with a (byte) cast, so only its low 8 bits survive: a char of 0x141
     * becomes byte 0x41. An empty string yields an empty array, because the loop exits at once
     * when length is 0.
     */
    public static byte[] toBytes(String str) {
        int i = state;
        int i1 = i & 0x19;
        int i2 = i ^ 0x19 | i1;
        // This mix equals state + 25, so with state 0 seed becomes 25.
        seed = (((i1 | i2) << 1) - (i2 ^ i1)) % 128;
        int length = str.length();
        byte[] bytes = new byte[length];
        int i3 = seed;
        int i4 = i3 & 0x23;
        int i5 = i3 ^ 0x23 | i4;
        // Likewise this equals seed + 35.
        state = (((i4 | i5) << 1) - (i5 ^ i4)) % 128;
        int index = 0;
        while (index != length) {
            int i6 = seed;
            int i7 = i6 & 0x59;
            int i8 = (i6 ^ 0x59 | i7) << 1;
            int i9 = -((i6 | 0x59) & ~i7);
            // i10 is seed + 89. seed does not change inside the loop, so every pass takes the same
            // branch.
            int i10 = (i8 ^ i9) + ((i9 & i8) << 1);
            state = i10 % 128;
            if (i10 % 2 != 0) {
                bytes[index] = (byte) str.charAt(index);
                index += 103;
                int i11 = index & ~0x48;
                int i12 = (index | 0xffffffb7) & ~i11;
                int i13 = -(-(i11 << 1));
                index = (i12 & i13) + (i12 | i13);
                continue;
            }
            bytes[index] = (byte) str.charAt(index);
            // These steps add 111 and then subtract 110, so index advances by exactly one: index 4
            // becomes 115, then 5.
            int i11 = index ^ 0x6f;
            int i12 = (index & 0x6f | i11) << 1;
            int i13 = -i11;
            int i14 = (i12 ^ i13) + ((i12 & i13) << 1);
            index = ((i14 | 0xffffff93) << 1) - (i14 ^ 0xffffff93) - 1;
        }
        int i15 = state;
        // Adds 67 to state so the next call starts from a different seed.
        seed = ((i15 & 0x43) + (i15 | 0x43)) % 128;
        return bytes;
    }
}
