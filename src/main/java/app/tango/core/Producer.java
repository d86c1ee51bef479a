/*
 * Produces an object each time get is called, with no arguments.
 */
package app.tango.core;

public interface Producer {
    Object get() throws Exception;
}
