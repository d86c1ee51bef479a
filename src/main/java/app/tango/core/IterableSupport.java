/*
 * Sequence helper behind ByteCodec: with the code pair summing to 3 it opens the iterator of the
 * Iterable in args[0] (the other arguments are noise).
 */
package app.tango.core;

final class IterableSupport {
    private IterableSupport() {}

    static Object dispatch(int noise1, int code, Object[] args, int codeOffset, int noise2, int noise3, int noise4) {
        if (code + codeOffset != 3) {
            throw new IllegalArgumentException("IterableSupport: no operation " + (code + codeOffset));
        }
        return ((Iterable) args[0]).iterator();
    }
}
