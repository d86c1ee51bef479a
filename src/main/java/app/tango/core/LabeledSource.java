/*
 * A value that carries a text label; ByteCodec encodes the label of a request or selection.
 */
package app.tango.core;

public class LabeledSource {
    public final String label;

    public LabeledSource(String label) {
        this.label = label;
    }
}
