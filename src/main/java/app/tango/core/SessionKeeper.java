/*
 * Keeps one static session shared by all instances and, on construction, may replace it with a
 * session built from a Resolver and start a single-thread scheduler that runs RefreshTask.
 * dispatch routes an integer-selected call to shutdown, a resolver reset, a new RefreshTask or
 * fetchSession. fetchSession and shutdown both read the static session, so they see whatever the
 * last successful constructor stored.
 */
package app.tango.core;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Holds the process-wide session and runs a refresh task on it once a minute.
 */
public final class SessionKeeper {
    /**
     * Static, so each successful constructor overwrites it for every instance; it starts empty, so
     * shutdown does nothing until a session is stored.
     */
    private static Label session = Label.empty();

    /**
     * Each instance owns one scheduler thread, and every instance whose check passes keeps its own
     * task running.
     */
    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);

    /**
     * If the check on the current session passes, stores the given session and
     * schedules the refresh task immediately and then once a minute.
     */
    public SessionKeeper(Resolver resolver) {
        Object[] args = {session};
        int first = SeedSource.next();
        int second = SeedSource.next();
        int third = SeedSource.next();
        // The check gets the current session, not the new resolver; when it fails, the session is
        // left unchanged and nothing is scheduled.
        if ((Boolean) Label.dispatch(139685593, first, second, SeedSource.next(), third, args, -139685593)) {
            session = Label.wrap(resolver);

            // With a fixed delay, the 60000 ms count from the end of one run to the start of the
            // next, so slow runs never overlap.
            executor.scheduleWithFixedDelay(
                    new RefreshTask(),
                    0L,
                    60000L,
                    TimeUnit.MILLISECONDS
            );
        }
    }

    /**
     * Shared entry point; the integer arguments select which operation runs on {@code args}.
     */
    public static Object dispatch(int seed, int keyLow, int keyHigh, int mixIn, Object[] args, int mask, int salt) {
        int notHigh = ~keyHigh;
        int notMix = ~mixIn;
        int norMixHigh = ~(notMix | keyHigh);
        int orTerm = ~(notHigh | mixIn) | ~(notMix | keyLow) | norMixHigh;
        int notLow = ~keyLow;
        int norTerm = norMixHigh | ~(notLow | keyHigh);
        int mixTerm = ~(mixIn | (notHigh | notLow)) | ~(notLow | notMix | keyHigh);
        int sum = keyLow + keyHigh + salt + -1369571145 * mask + -720088171 * seed;
        int square = sum * sum;
        int poly = keyLow * -1931095572 - 2087550970 + keyHigh * -1931094842 + orTerm * -365 + norTerm * 365
                + mixTerm * 365 + salt * -1931095207 + mask * -789048161 + seed * 356376013 + square * 423362560;
        // The selector comes from all seven arguments in wrapping int arithmetic; any value other
        // than 1, 2 or 3 falls through to fetchSession.
        int selector = -954023988 * keyLow - 252706816 + -260227018 * keyHigh + -346898485 * orTerm
                + norTerm * 346898485 + 346898485 * mixTerm + -607125504 * salt + 565182464 * mask
                + 1611661312 * seed + -409206784 * square + poly * poly * -1901854720;
        if (selector == 1) {
            shutdown();
            return null;
        }
        if (selector == 2) {
            ((Resolver) args[0]).reset();
            return null;
        }
        if (selector == 3) {
            return new RefreshTask();
        }
        return fetchSession();
    }

    private static CallIdSource fetchSession() {
        try {
            // Blocks until the submitted work finishes; any failure, such as an empty session or
            // an interrupted wait, returns null instead of throwing.
            return (CallIdSource) ((Future) ((Resolver) session.get()).resolve().get()).get();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Asks the current session, when one exists, to reset.
     */
    public static void shutdown() {
        session.ifPresent(resolver -> ((Resolver) resolver).reset());
    }
}
