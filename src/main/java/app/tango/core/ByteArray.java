/*
 * Holds a private copy of a byte buffer, taken at construction and returned by getData. The static
 * counters change on each read but are not part of the data.
 */
package app.tango.core;

public final class ByteArray implements Marker {
    private static int access;
    private static int stateCounter = 1;
    private byte[] data = null;

    public ByteArray(byte[] buf) {
        // A null buf throws a NullPointerException when its length is read.
        this(buf, 0, buf.length);
    }

    private ByteArray(byte[] buf, int offset, int byteCount) {
        this.data = new byte[byteCount];
        // Copies the first byteCount bytes starting at index 0 into a new array, so later writes
        // to buf do not show here.
        System.arraycopy(buf, 0, this.data, 0, byteCount);
    }

    public final byte[] getData() {
        int state = access;
        int next = ((state | 0x24) << 1) - (state ^ 0x24) - 1;
        int nextMod = next % 128;
        stateCounter = nextMod;
        if (next % 2 == 0) {
            throw null;
        }
        // The internal array itself is returned, so writes by the caller change this object's
        // contents.
        byte[] data = this.data;
        nextMod += 83;
        access = nextMod % 128;
        return data;
    }
}
