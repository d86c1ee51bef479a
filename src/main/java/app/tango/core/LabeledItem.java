/*
 * A selected item known by its label (ByteCodec.selectionToBytes).
 */
package app.tango.core;

public class LabeledItem extends LabeledSource {
    public LabeledItem(String label) {
        super(label);
    }
}
