/*
 * Text that is not valid URL-safe Base64 (Base64Codec.decodeUrl).
 */
package app.tango.core;

public final class InvalidEncodingException extends IllegalArgumentException {
    public InvalidEncodingException(Throwable cause) {
        super(cause);
    }
}
