/*
 * Flattens an Iterable of Iterables into one Iterable of their elements, in order. dispatch runs it
 * on args[0] when its code pair sums to 1 (the other arguments are noise).
 */
package app.tango.core;

final class Flattener {
    private Flattener() {}

    static Object dispatch(int noise1, int noise2, int noise3, int code, Object[] args, int codeOffset, int noise4) {
        if (code + codeOffset != 1) {
            throw new IllegalArgumentException("Flattener: no routine " + (code + codeOffset));
        }
        Iterable iterables = (Iterable) args[0];
        return (Iterable) () -> IteratorFlattener.flatten(
                MappedIterable.wrap(iterable -> ((Iterable) iterable).iterator(), iterables).iterator());
    }
}
