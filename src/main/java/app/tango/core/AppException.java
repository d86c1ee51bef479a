/*
 * Exception type that adds no state and only passes an optional message up to ConfigException.
 */
package app.tango.core;

public class AppException extends ConfigException {

    public AppException() {
        super();
    }

    public AppException(String msg) {
        super(msg);
    }

}
