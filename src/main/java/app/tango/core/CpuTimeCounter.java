/*
 * Holds a ResponseEnvelope owner and a long stamp. nextValue returns CPU time cached as an int,
 * refreshed only on the first of every 9512231 calls, starting with call 0.
 */
package app.tango.core;

public final class CpuTimeCounter {
    public final long stamp;
    public final ResponseEnvelope owner;
    public static int callCount = 0;
    public static int cachedValue = 0;

    public CpuTimeCounter(ResponseEnvelope responseEnvelope, long stamp) {
        owner = responseEnvelope;
        this.stamp = stamp;
    }

    // Refreshes the cached CPU time once every 9512231 calls.
    public static int nextValue() {
        if ((callCount++ % 9512231) != 0) {
            return cachedValue;
        }
        cachedValue = (int) android.os.Process.getElapsedCpuTime();
        return cachedValue;
    }
}
