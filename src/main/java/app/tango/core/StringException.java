/*
 * An exception that carries only a message, handed on to BaseException.
 */
package app.tango.core;

public final class StringException extends BaseException {
    public StringException(String message) {
        this(message, (byte) 0);
    }

    private StringException(String message, byte marker) {
        super(message);
    }
}
