/*
 * Keeps process-wide static state: a random int cached across calls and a pair of counters stepped
 * around each transformer call in invokeStateFlag. Nothing here is synchronized, so concurrent
 * callers share and race on these fields.
 */
package app.tango.core;

import java.util.Random;

public final class IdSource2 {

    private static int lastState;
    private static int stateFlag = 1;

    public static int  counter;

    public static int randomValue;

    /**
     * Post-increment means only calls where the old counter is a multiple of 9847944 draw a new
     * value. Call 1 (counter 0) draws one; calls 2 to 9847944 reuse it.
     */
    public static int nextRandomInt() {
        if (counter++ % 9847944 != 0) {
            return randomValue;
        }

        return (randomValue = new Random().nextInt());
    }

    public static Object invokeStateFlag(Transformer transformer, Object input) {
        stateFlag =
                ((lastState & 31)
                        + (lastState
                        | 31))
                        % 128;
        Object result;
        try {
            result = transformer.apply(input);
        } catch (RuntimeException exc) {
            throw exc;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Equals stateFlag + 105. From lastState 0: stateFlag is 31, round 136, lastState 8.
        int round =
                ((stateFlag | 105)
                        << 1)
                        - (stateFlag ^ 105);
        lastState = round % 128;
        if ((round
                % 2)
                != 0) {
            throw null;
        }
        return result;
    }
}
