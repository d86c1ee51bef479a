/*
 * A value carrying one text, its key (StringException holds an encoded message under it).
 */
package app.tango.core;

public class BaseException {
    public final String key;

    public BaseException(String key) {
        this.key = key;
    }
}
