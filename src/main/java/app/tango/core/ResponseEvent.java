/*
 * A failed fetch: the cause and the elapsed-realtime moment it happened.
 */
package app.tango.core;

final class ResponseEvent extends Exception {
    final long time;

    private ResponseEvent(Exception cause, long time) {
        super(cause);
        this.time = time;
    }

    static ResponseEvent from(Exception cause, long time) {
        return new ResponseEvent(cause, time);
    }
}
