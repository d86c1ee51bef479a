/*
 * A JSON text that PayloadMapper2 made from a sensor session.
 */
package app.tango.core;

public final class JsonPayload {
    public final String value;

    public JsonPayload(String value) {
        this.value = value;
    }
}
