/*
 * Tests the client side of a Messenger exchange that delivers protection tokens, plus one check on
 * creating the service itself. setUp initializes the ProtectionConnection instance with the
 * application and wraps a TokenReceiver bound to the main looper in a Messenger. Each test posts a
 * reply through that Messenger and then reads the result with waitForToken. Message code 2 carries
 * a ParcelableToken under TOKEN, and code 3 carries a ParcelableException under ERROR.
 */
package com.welrorel.protection.android.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.SystemClock;
import com.welrorel.protection.exceptions.NetworkFailureException;
import com.welrorel.protection.exceptions.ProtectionException;
import com.welrorel.protection.exceptions.TokenTimeoutException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProtectionServiceTest {
    private TokenReceiver receiver;
    private Messenger toClient;

    @Before
    public void setUp() {
        ProtectionConnection.instance(RuntimeEnvironment.getApplication());
        receiver = new TokenReceiver(Looper.getMainLooper());
        toClient = new Messenger(receiver);
    }

    /**
     * Posts one message with a single parcelable in its Bundle, then idles the main looper so the
     * receiver handles it before this returns. Without the idle, a zero-second waitForToken would
     * find nothing.
     */
    private void reply(int what, String key, android.os.Parcelable value) throws Exception {
        Message message = Message.obtain(null, what);
        Bundle data = new Bundle();
        data.putParcelable(key, value);
        message.setData(data);
        toClient.send(message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void serviceStopsAtTheHiddenStringsOfItsReceiverRegistration() {
        // The broadcast actions are blanked, and so is the table their decoder reads first.
        ArrayIndexOutOfBoundsException e = assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> Robolectric.buildService(ProtectionService.class).create());
        // The two top stack frames pin where create fails, so an exception thrown anywhere else
        // during service startup does not satisfy the test.
        assertEquals("decrypt", e.getStackTrace()[0].getMethodName());
        assertEquals("registerReceiver", e.getStackTrace()[1].getMethodName());
    }

    @Test
    public void tokenReplyIsReturnedWhileValid() throws Exception {
        // The token is issued now with 60,000 ms to run, so it is still valid when read.
        reply(2, "TOKEN", new ParcelableToken("tok-1", SystemClock.elapsedRealtime(), 60_000L));
        assertEquals("tok-1", receiver.waitForToken(1, TimeUnit.SECONDS));
    }

    @Test
    public void internalFailureGivesADebugTokenForFiveMinutes() throws Exception {
        // A non-I/O exception produces a debug token instead of an error, and a zero-second wait
        // returns it because the reply was already handled.
        reply(3, "ERROR", ParcelableException.from(new IllegalStateException("boom")));
        String token = receiver.waitForToken(0, TimeUnit.SECONDS);
        assertTrue(token, token.startsWith("debug:"));
        // Advancing Robolectric's clock by 300,000 ms (five minutes) expires the debug token, so
        // the same wait now times out.
        SystemClock.setCurrentTimeMillis(SystemClock.elapsedRealtime() + 300_000L);
        assertThrows(TokenTimeoutException.class, () -> receiver.waitForToken(0, TimeUnit.SECONDS));
    }

    @Test
    public void timeoutForwardsTheLastNetworkErrorOnceThenThrows() throws Exception {
        List<ProtectionException> errors = new ArrayList<>();
        receiver.addErrorReceiver(errors::add);
        // An IOException arrives as a NetworkFailureException. Across two timed-out waits, the
        // error receiver gets it exactly once.
        reply(3, "ERROR", ParcelableException.from(new IOException("refused")));
        assertThrows(TokenTimeoutException.class, () -> receiver.waitForToken(0, TimeUnit.SECONDS));
        assertThrows(TokenTimeoutException.class, () -> receiver.waitForToken(0, TimeUnit.SECONDS));
        assertEquals(1, errors.size());
        assertTrue(errors.get(0) instanceof NetworkFailureException);
    }

    @Test
    public void expiredTokenTimesOut() throws Exception {
        // The token was issued 2,000 ms ago with a 1,000 ms lifetime, so it expired 1,000 ms
        // before the read.
        reply(2, "TOKEN", new ParcelableToken("old", SystemClock.elapsedRealtime() - 2_000L, 1_000L));
        assertThrows(TokenTimeoutException.class, () -> receiver.waitForToken(0, TimeUnit.SECONDS));
    }
}
