/*
 * Final AppException subtype that carries only a message and passes it straight to the superclass.
 */
package app.tango.core;

public final class AppFailure extends AppException {
    public AppFailure(final String message) {
        super(message);
    }
}
