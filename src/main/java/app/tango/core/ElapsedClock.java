package app.tango.core;

import android.os.SystemClock;

/**
 * Elapsed time holder, wrapping {@link android.os.SystemClock#elapsedRealtime()}.
 */
public abstract class ElapsedClock {

    private static int elapsedRealtimeMillis;
    private static int tickSeed = 1;

    /**
     * @return milliseconds since boot, including deep sleep
     */
    public static long now() {
        int current = elapsedRealtimeMillis;
        int common = current & 0x33;
        // Adds 0x33 to the counter, kept in the range 0..127.
        tickSeed = (((current | 0x33) & ~common) + (common << 1)) % 128;
        long now = SystemClock.elapsedRealtime();
        int next = tickSeed + 41;
        elapsedRealtimeMillis = next % 128;
        if (next % 2 != 0) {
            int result = 75 / 0;
        }
        return now;
    }
}
