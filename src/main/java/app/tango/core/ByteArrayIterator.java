/*
 * Noise source for the dispatch selectors: callers mix its value into both sides of a selector,
 * where it cancels out, so any int serves.
 */
package app.tango.core;

final class ByteArrayIterator {
    private ByteArrayIterator() {}

    static int nextMemory() {
        return (int) Runtime.getRuntime().totalMemory();
    }
}
