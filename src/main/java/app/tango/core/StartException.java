/*
 * Exception type carrying only a message, which it passes to the onStart constructor.
 */
package app.tango.core;

public final class StartException extends onStart {
    public StartException(String message) {
        super(message);
    }
}
