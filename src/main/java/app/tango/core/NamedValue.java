/*
 * Pairs an immutable string holder with a shared random integer that is refreshed only rarely.
 */
package app.tango.core;

import java.util.Random;

/**
 * Holds a string value. The class also hands out a random number that is
 * drawn anew on every 6791058th call of {@link #nextId()}.
 */
public final class NamedValue {
    public final String value;
    public static int counter;
    public static int cachedId;

    public NamedValue(String name) {
        this.value = name;
    }

    /**
     * The first call draws a new value, and later calls return cachedId until counter again hits a
     * multiple; draws range from 0 to 1003673426.
     */
    public static int nextId() {
        if (counter++ % 6791058 != 0) {
            return cachedId;
        } else {
            return cachedId = new Random().nextInt(1003673427);
        }
    }
}
