/*
 * A value carrying one text, its detail.
 */
package app.tango.core;

public class StringPayload {
    public final String detail;

    public StringPayload(String detail) {
        this.detail = detail;
    }

    // ConnectionHandler calls this with null so the class is loaded before requests arrive; there
    // is nothing else to set up.
    static void initialize(Object unused) {
    }
}
