/*
 * ConfigBundle's error listener: it names the status code its errors are reported under.
 */
package app.tango.core;

public interface ErrorCallback {
    String statusCode();
}
