/*
 * Carries four immutable app attributes and, separately, a cached process start uptime kept in
 * public static fields.
 */
package app.tango.core;

/**
 * Value holder for an app's id, name, token and level.
 */
public final class AppIdentity {
    public final String id;
    public final String name;
    public final String token;
    public final int level;

    public AppIdentity(String id, String name, String token, int level) {
        this.id = id;
        this.name = name;
        this.token = token;
        this.level = level;
    }

    // Cache for startupTime(), re-read on every 6764270th call.
    public static int counter;
    public static int startTime;

    /**
     * The first call reads the start uptime, and later calls return the cache. The long result is
     * narrowed to int, and both statics are unsynchronized.
     */
    public static int startupTime() {
        if (counter++ % 6764270 != 0) return startTime;
        else return startTime = (int) android.os.Process.getStartUptimeMillis();
    }
}
