/*
 * ConfigException subtype whose two constructors pass an optional message to the superclass.
 */
package app.tango.core;

public final class ConfigFailure extends ConfigException {
    public ConfigFailure() {
        super();
    }
    public ConfigFailure(final String message) {
        super(message);
    }
}
