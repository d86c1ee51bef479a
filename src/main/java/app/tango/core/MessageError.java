/*
 * Error type that carries only a message, which it passes up to BaseError.
 */
package app.tango.core;

public final class MessageError extends BaseError {
    public MessageError(String message) {
        super(message);
    }
}
