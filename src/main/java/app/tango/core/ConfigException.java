/*
 * Unchecked exception, optionally carrying a message.
 */
package app.tango.core;

public class ConfigException extends RuntimeException {
    public ConfigException() {
        super();
    }

    public ConfigException(String message) {
        super(message);
    }
}
