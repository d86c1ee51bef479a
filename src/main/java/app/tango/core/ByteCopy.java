/*
 * Stores a copy of a byte array together with a Marker and exposes both only through dispatch,
 * which picks one by a computed selector. The copy is made at construction, so later changes to
 * the caller's array are not seen here.
 */
package app.tango.core;

/**
 * Holds a private copy of a byte array together with a linked {@link Marker}.
 */
public final class ByteCopy implements Marker {

    private Marker listener;
    private byte[] data;

    /**
     * Copies the complete input array.
     *
     * @param data bytes to copy
     */
    public ByteCopy(Marker listener, byte[] data) {
        // Passing a null array fails here with a NullPointerException on data.length.
        this(listener, data, data.length);
    }

    private ByteCopy(Marker listener, byte[] data, int length) {
        this.data = new byte[length];
        this.listener = listener;
        // length equals data.length, so the whole array is copied; a larger length would make
        // arraycopy throw.
        System.arraycopy(data, 0, this.data, 0, length);
    }

    /**
     * Shared entry point; the integer arguments select whether the data or the listener is returned.
     */
    public static Object dispatch(int mixIn, Object[] args, int pad, int salt, int mask, int keyLow, int keyHigh) {
        int notLow = ~keyLow;
        int notHigh = ~keyHigh;
        int notPad = ~pad;
        int orTerm = ~(notLow | notPad) | notHigh;
        int norTerm = ~(notPad | (notHigh | notLow));
        int sum = keyHigh + keyLow + mixIn + -112346298 * mask + 505796074 * salt;
        int square = sum * sum;
        int poly = keyHigh * -1233303660 + 1670658458 + keyLow * -1233302158 + notLow * 751 + orTerm * -751
                + norTerm * 751 + mixIn * -1233302909 + mask * 1075253458 + salt * 745806526 + square * 1512636416;
        // Only a selector of exactly 1 returns the stored array itself, not a fresh copy, so
        // callers who change it change this object's state; every other value returns the
        // listener.
        if (1543607772 * keyHigh - 1525940224 + 1734765094 * keyLow + notLow * 95578661 + -95578661 * orTerm
                + 95578661 * norTerm + 1639186432 * mixIn + 859308032 * mask + 310902784 * salt
                + 417529856 * square + poly * poly * -1737162752 != 1) {
            return getListener((ByteCopy) args[0]);
        }
        return readData((ByteCopy) args[0]);
    }

    private static byte[] readData(ByteCopy copy) {
        return copy.data;
    }

    private static Marker getListener(ByteCopy copy) {
        return copy.listener;
    }
}
