/*
 * The status an error listener reports under; ConfigJson writes its code.
 */
package app.tango.core;

final class StatusType {
    final String code;

    private StatusType(String code) {
        this.code = code;
    }

    static StatusType from(ErrorCallback callback) {
        return new StatusType(callback.statusCode());
    }
}
