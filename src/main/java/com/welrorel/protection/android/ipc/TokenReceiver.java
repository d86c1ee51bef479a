/*
 * Handler that caches the latest protection token and lets other threads block until one is valid.
 * handleMessage unpacks token messages (what 2) and error messages (what 3) into onToken and
 * onError, which update the shared state under lock and wake waiters with notifyAll. waitForToken
 * waits on the same lock until the token is unexpired or the deadline passes. It then either
 * returns the token, or hands the last error to the registered receivers and throws
 * TokenTimeoutException.
 */
package com.welrorel.protection.android.ipc;

import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.welrorel.protection.exceptions.InternalFailureException;
import com.welrorel.protection.exceptions.ProtectionException;
import com.welrorel.protection.exceptions.TokenTimeoutException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.NoSuchElementException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

public class TokenReceiver extends ErrorForwardingHandler {
    private final Object lock = new Object();
    private final CopyOnWriteArrayList<Consumer<ProtectionException>> errorReceivers;
    private String token;
    private long tokenCreatedAt;
    private long tokenLifetime;
    private ProtectionException lastException;

    public TokenReceiver(Looper looper) {
        super(looper);
        token = null;
        tokenCreatedAt = 0L;
        tokenLifetime = 0L;
        errorReceivers = new CopyOnWriteArrayList<>();
    }

    private static String internalFailureToken(InternalFailureException ex) {

        StringWriter stringWriter = new StringWriter();
        ex.printStackTrace(new PrintWriter(stringWriter));

        byte[] stack = stringWriter.toString().getBytes(StandardCharsets.UTF_8);
        return "debug:".concat(Base64.getUrlEncoder().encodeToString(stack));
    }

    private boolean isValidToken() {

        // Times come from elapsedRealtime, so created must be on that clock; e.g. created 10000
        // with lifetime 300000 stays valid while the clock reads below 310000.
        return (token != null) && ((tokenCreatedAt + tokenLifetime) - systemTimeMillis() > 0L);
    }

    private void onError(ParcelableException exception) {
        synchronized (lock) {
            final ProtectionException protectionException = exception.toProtectionException();
            // An internal failure yields a debug token only when no valid token exists, so a live
            // token is never overwritten; the debug token stays valid for 300000 ms.
            if ((protectionException instanceof InternalFailureException) && !isValidToken()) {
                token = internalFailureToken((InternalFailureException) protectionException);
                tokenCreatedAt = systemTimeMillis();
                tokenLifetime = 5L * 60 * 1000;
            }
            lastException = protectionException;
            lock.notifyAll();
        }
    }

    private void onToken(ParcelableToken parcelableToken) {
        synchronized (lock) {
            this.token = parcelableToken.token;
            this.tokenCreatedAt = parcelableToken.created;
            this.tokenLifetime = parcelableToken.lifetime;
            // A fresh token clears any pending error, so a later timeout does not report a stale
            // failure.
            lastException = null;

            lock.notifyAll();
        }
    }

    private static long systemTimeMillis() {
        return SystemClock.elapsedRealtime();
    }

    public void addErrorReceiver(Consumer<ProtectionException> errorReceiver) {
        errorReceivers.add(errorReceiver);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3: // error message
                // The Bundle needs this class loader to rebuild the custom Parcelable; a missing
                // payload throws on the handler's thread.
                msg.getData().setClassLoader(ParcelableException.class.getClassLoader());
                ParcelableException parcelableException = msg.getData().getParcelable("ERROR");
                if (parcelableException != null) {
                    onError(parcelableException);
                } else {
                    throw new NoSuchElementException("No error in parcelable");
                }
                break;
            case 2: // token message
                msg.getData().setClassLoader(ParcelableToken.class.getClassLoader());
                ParcelableToken parcelableToken = msg.getData().getParcelable("TOKEN");
                if (parcelableToken != null) {
                    onToken(parcelableToken);
                } else {
                    throw new NoSuchElementException("No token in parcelable");
                }
                break;
            default:
                break;
        }
    }

    public String waitForToken(int timeout, TimeUnit timeUnit) throws TokenTimeoutException {
        ProtectionConnection.instance(null).checkConnection();

        ProtectionException ex = null;

        synchronized (lock) {
            try {
                // A negative timeout counts as zero, and a sum that overflows wraps negative and
                // is clamped to Long.MAX_VALUE; e.g. 2 s at clock 1000 gives endTime 3000.
                long endTime = Math.max(timeUnit.toMillis(timeout), 0L) + systemTimeMillis();
                if (endTime < 0L) {
                    endTime = Long.MAX_VALUE;
                }
                while (!isValidToken()) {
                    long remaining = endTime - systemTimeMillis();
                    // Breaking before wait also keeps wait from being called with 0, which would
                    // block with no limit.
                    if (remaining <= 0L) {
                        break;
                    }
                    lock.wait(remaining);
                }
            } catch (InterruptedException e) {
                // Interruption ends waiting early but restores the flag, then falls through to the
                // same token check.
                Thread.currentThread().interrupt();
            }

            if (isValidToken()) {
                return token;
            }

            if (lastException != null) {
                ex = lastException;
                // Clearing the error means each failure reaches the receivers at most once.
                lastException = null;
            }
        }

        if (ex != null) {
            final ProtectionException error = ex;
            // Receivers run outside the lock, on the calling thread; the copy-on-write list lets
            // receivers be added meanwhile without ConcurrentModificationException.
            errorReceivers.forEach(consumer -> consumer.accept(error));
        }
        throw new TokenTimeoutException();
    }
}
