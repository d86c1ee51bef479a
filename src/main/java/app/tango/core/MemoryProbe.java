package app.tango.core;

/**
 * Caches the runtime free-memory reading and offers a null-coalescing select; both touch shared
 * static counters without synchronization.
 */
public final class MemoryProbe {
    public static int readCount;
    public static int freeMemory;

    private static int state;
    private static int shadowState = 1;

    /**
     * Reads Runtime.freeMemory() on the first call and every 5958277th call after, casting it to
     * int; calls in between return the stored freeMemory.
     */
    public static int getFreeMemory() {
        int slot = readCount % 5958277;
        readCount = readCount + 1;

        if (slot == 0) {
            return freeMemory = (int) Runtime.getRuntime().freeMemory();
        } else {
            return freeMemory;
        }
    }

    // Returns value when it is non-null, otherwise fallback
    public static Object select(Object value, Object fallback) {
        int current = state;
        int low = current & 0x35;
        int mixed = (low + (current ^ 0x35 | low)) % 128;
        shadowState = mixed;

        // A null value always yields fallback, even when fallback is itself null.
        if (value != null) {
            int overlap = mixed & 0x51;
            int rest = ~overlap & (mixed | 0x51);
            int carry = -(-(overlap << 1));
            int next = ((rest ^ carry) + ((carry & rest) << 1)) % 128;
            state = next;
            int check = ((next | 0xf) << 1) - (next ^ 0xf);
            shadowState = check % 128;
            if (check % 2 == 0) {
                throw null;
            }
            return value;
        } else {
            int overlap = current & 0x57;
            shadowState = (((current | 0x57) & ~overlap) + (overlap << 1)) % 128;
            return fallback;
        }
    }
}
