/*
 * An error value carrying only its message (read as msg by PayloadJson).
 */
package app.tango.core;

public class BaseError {
    public final String msg;

    public BaseError(String msg) {
        this.msg = msg;
    }
}
