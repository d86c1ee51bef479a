/*
 * Declares a two-argument function that combines two objects into one result.
 */
package app.tango.core;

public interface Combiner {
    Object apply(Object first, Object second);
}
