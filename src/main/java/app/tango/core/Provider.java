/*
 * Supplies an object on demand through a single no-argument get method.
 */
package app.tango.core;

public interface Provider {
    Object get();
}
