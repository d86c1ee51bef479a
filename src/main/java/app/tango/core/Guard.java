/*
 * Provides the null check used by the Outcome factories and a thread id cache that is refreshed by
 * call count.
 */
package app.tango.core;

public final class Guard {
    private static int state;
    private static int step = 1;
    public static int callCount;
    public static int cachedTid;

    public static Object requireNonNull(Object obj) {
        int current = Guard.step;
        int sum = (current & 0x78) + (current | 0x78);
        int next = ~sum + (sum << 1);
        state = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        // Calling getClass on null raises NullPointerException, which rejects a null obj;
        // otherwise obj comes back as given.
        obj.getClass();
        Guard.step = (-2 - ~(state + 24)) % 128;
        return obj;
    }

    // Returns the thread id, refreshed only once every 7104446 calls.
    public static int tid() {
        int count = Guard.callCount;
        // As with the pid cache, the first call has phase 0 and reads the real thread id.
        int phase = count % 7104446;
        Guard.callCount = count + 1;
        if (phase != 0) {
            return cachedTid;
        }
        return cachedTid = android.os.Process.myTid();
    }
}
