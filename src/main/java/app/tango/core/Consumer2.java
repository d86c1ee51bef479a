/*
 * Single-method callback that receives one untyped value and returns nothing.
 */
package app.tango.core;

public interface Consumer2 {
    void accept(Object value);
}
