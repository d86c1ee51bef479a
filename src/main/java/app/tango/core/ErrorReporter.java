/*
 * Reports a failure text; it goes to the main thread like every other reported failure.
 */
package app.tango.core;

final class ErrorReporter {
    private ErrorReporter() {}

    static void report(String message) {
        mainThreadRethrow.handle(message);
    }
}
