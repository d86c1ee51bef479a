/*
 * The name a counter is known by.
 */
package app.tango.core;

public final class CounterKey {
    public final String name;

    public CounterKey(String name) {
        this.name = name;
    }
}
