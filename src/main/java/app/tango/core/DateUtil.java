/*
 * A derived key text, its salt (KeyBuilder builds one from a prefix and an encoded value).
 */
package app.tango.core;

public final class DateUtil {
    public final String salt;

    public DateUtil(String salt) {
        this.salt = salt;
    }
}
