/*
 * Exception type carrying only a message, which it passes to the LabeledSource constructor.
 */
package app.tango.core;

public final class StartException extends LabeledSource {
    public StartException(String message) {
        super(message);
    }
}
