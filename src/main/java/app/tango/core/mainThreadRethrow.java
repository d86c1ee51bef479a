/*
 * Rethrows a reported failure on the main thread, so an error met on a worker thread is not lost.
 */
package app.tango.core;

import android.os.Handler;
import android.os.Looper;

final class mainThreadRethrow {
    private mainThreadRethrow() {}

    static void handle(String message) {
        new Handler(Looper.getMainLooper()).post(() -> {
            throw new IllegalStateException(message);
        });
    }
}
