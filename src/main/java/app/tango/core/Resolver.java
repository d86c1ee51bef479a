/*
 * A contract with two calls: resolve returns a Maybe, and reset takes and returns nothing.
 */
package app.tango.core;

public interface Resolver {
    Maybe resolve();

    void reset();
}
