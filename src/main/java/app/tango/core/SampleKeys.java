/*
 * Noise source for the dispatch selectors: callers mix its value into both sides of a selector,
 * where it cancels out, so any int serves.
 */
package app.tango.core;

import android.os.SystemClock;

final class SampleKeys {
    private SampleKeys() {}

    static int next() {
        return (int) SystemClock.uptimeMillis();
    }
}
