/*
 * A failure known by its name; ExceptionMessageFactory encodes the name into a message.
 */
package app.tango.core;

public final class ProtectionFailure {
    public final String name;

    public ProtectionFailure(String name) {
        this.name = name;
    }
}
