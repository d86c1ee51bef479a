/*
 * Returns either a new CallerTrace or an array of AppIdentity entries built from the current stack
 * trace. dispatch derives a selector from its key and noise arguments, and that selector picks one
 * of three paths. get calls dispatch with fixed keys and four values drawn from
 * ByteArrayIterator.nextMemory. traceFromArgs calls dispatch again with another fixed key pair.
 * The static flowCounter and flowParity are rewritten on every dispatch path and kept within 0 to
 * 127 by the modulo.
 */
package app.tango.core;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Supplies the current call stack as {@link AppIdentity} entries and caches
 * the process UID.
 */
public final class CallerTrace implements Provider {

    private static int flowCounter;
    private static int flowParity = 1;
    public static int callCount;
    public static int uid;

    private CallerTrace() {}

    /**
     * Returns the cached uid and asks the platform only when callCount, before its increment, is a
     * multiple of 9789682. The first call (count 0) fetches, the next 9789681 calls return the
     * cache, and call number 9789683 fetches again.
     */
    public static int getUid() {
        if (callCount++ % 9789682 != 0) {
            return uid;
        }
        return uid = android.os.Process.myUid();
    }

    /**
     * Picks the operation from the key pair mixed with the noise values:
     * 1 reads the trace through {@code args}, 2 captures the stack trace,
     * anything else creates a new instance.
     */
    public static Object dispatch(Object[] args, int noise0, int noise1, int key0, int key1, int noise2, int noise3) {
        // These bitwise combinations of key0, key1 and noise0, together with the noise sums, feed
        // hash and then selector. Only selector's final value decides the branch below.
        int notKey0 = ~key0;
        int notNoise0 = ~noise0;
        int mixA = ~(notKey0 | key1);
        int notKey1 = ~key1;
        int mixB = notKey1 | key0;
        int mixC = ~(noise0 | mixB);
        int termA = ~(notKey0 | notNoise0) | mixA | mixC;
        int termB = mixC | ~(notKey0 | notKey1 | notNoise0);
        int termC = ~mixB | mixA;
        int sum = key0 + key1 + noise2 + -573665793 * noise3 + -1595597844 * noise1;
        int sumSquared = sum * sum;
        int hash = key0 * 2143800573 - 1595758 + key1 * 2143800249 + termA * -324 + termB * 324 + termC * 162
                + noise2 * 2143800411 + noise3 * 1405922725 + noise1 * -1943733020 + sumSquared * 1827733504;
        int selector = -1787860089 * key0 + 959184896 + 1033409659 * key1 + -1473697548 * termA + 1473697548 * termB
                + -1410634874 * termC + -377225216 * noise2 + 1316749312 * noise3 + 833617920 * noise1
                + 497221632 * sumSquared + hash * hash * -911933440;
        if (selector != 1) {
            if (selector != 2) {
                CallerTrace trace = new CallerTrace();
                flowParity = (flowCounter + 81) % 128;
                return trace;
            }
            Collection<AppIdentity> out = new ArrayList<>();
            // The Exception is created inside dispatch, so the first captured frame is dispatch
            // itself, followed by its callers.
            StackTraceElement[] stack = (StackTraceElement[]) MemoryProbe.select(new Exception().getStackTrace(),
                    new StackTraceElement[0]);
            flowCounter = (flowParity + 97) % 128;
            for (StackTraceElement el : stack) {
                // Each name passes through MemoryProbe.select with an empty string as second
                // argument before it becomes an AppIdentity with the frame's line number.
                String cls = (String) MemoryProbe.select(el.getClassName(), "");
                String file = (String) MemoryProbe.select(el.getFileName(), "");
                String method = (String) MemoryProbe.select(el.getMethodName(), "");
                out.add(new AppIdentity(cls, file, method, el.getLineNumber()));
                flowParity = (flowCounter + 1) % 128;
            }
            AppIdentity[] identities = out.toArray(new AppIdentity[0]);
            flowParity = (flowCounter + 45) % 128;
            return identities;
        }
        return traceFromArgs(args);
    }

    /**
     * args[0] must be a CallerTrace or the cast throws ClassCastException. The four nextMemory
     * values reach dispatch as noise in the order first, fourth, second, third.
     */
    private static Object traceFromArgs(Object[] args) {
        CallerTrace self = (CallerTrace) args[0];
        int step = flowCounter + 79;
        flowParity = step % 128;
        int parity = step % 2;
        Object[] noArgs = new Object[0];
        int first = ByteArrayIterator.nextMemory();
        int second = ByteArrayIterator.nextMemory();
        int third = ByteArrayIterator.nextMemory();
        int fourth = ByteArrayIterator.nextMemory();
        if (parity == 0) {
            AppIdentity[] identities = (AppIdentity[]) dispatch(noArgs, first, fourth, -710250484, 710250486, second, third);
            throw null;
        }
        AppIdentity[] identities = (AppIdentity[]) dispatch(noArgs, first, fourth, -710250484, 710250486, second, third);
        int next = flowCounter + 59;
        flowParity = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return identities;
    }

    @Override
    public final Object get() {
        Object[] args = {this};
        int first = ByteArrayIterator.nextMemory();
        int second = ByteArrayIterator.nextMemory();
        int third = ByteArrayIterator.nextMemory();
        return dispatch(args, first, ByteArrayIterator.nextMemory(), -279289035, 279289036, second, third);
    }

}
