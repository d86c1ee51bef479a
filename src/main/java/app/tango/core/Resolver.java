/*
 * A contract with two calls: resolve returns a Label, and reset takes and returns nothing.
 */
package app.tango.core;

public interface Resolver {
    Label resolve();

    void reset();
}
