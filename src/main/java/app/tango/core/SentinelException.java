/*
 * The error the JSON builders throw for a number JSON cannot hold (NaN or infinite).
 */
package app.tango.core;

final class SentinelException extends IllegalArgumentException {
    private SentinelException() {
        super("JSON numbers must be finite");
    }

    static SentinelException instance() {
        return new SentinelException();
    }
}
