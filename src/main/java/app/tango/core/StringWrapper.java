/*
 * A text value; ConnectionHandler wraps the client's debug key in one.
 */
package app.tango.core;

final class StringWrapper {
    final String value;

    StringWrapper(String value) {
        this.value = value;
    }
}
