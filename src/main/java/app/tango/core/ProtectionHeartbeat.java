/*
 * Keeps one client supplied with tokens for one URL. start hands the client the cached token while
 * it is still valid, then fetches on a worker thread; each result goes back on the handler's
 * thread as what=2 (TOKEN: ParcelableToken) or what=3 (ERROR: ParcelableException). After a token
 * the next fetch is due at its refresh time, after a failure one minute later. handleBroadcast
 * (screen on, user present) fetches at once; stop ends the schedule and the worker.
 */
package app.tango.core;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;

import com.welrorel.protection.android.ipc.ParcelableException;
import com.welrorel.protection.android.ipc.ParcelableToken;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class ProtectionHeartbeat {
    private static final long RETRY_MS = 60_000L;

    private final ConnectionHandler handler;
    private final Messenger replyTo;
    private final CachedFetcher fetcher;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Runnable fetch = this::fetch;
    private volatile boolean stopped;

    ProtectionHeartbeat(ConnectionHandler handler, Messenger replyTo, CachedFetcher fetcher) {
        this.handler = handler;
        this.replyTo = replyTo;
        this.fetcher = fetcher;
    }

    void start() {
        Label cached = fetcher.getCachedValue();
        if (cached.isPresent()) {
            Credential credential = (Credential) cached.get();
            if ((Boolean) Credential.dispatch(1, 0, 0, 2, 0, new Object[]{credential, SystemClock.elapsedRealtime()}, 0)) {
                sendToken(credential);
            }
        }
        handler.post(fetch);
    }

    void stop() {
        stopped = true;
        handler.removeCallbacks(fetch);
        worker.shutdownNow();
    }

    void handleBroadcast() {
        if (!stopped) {
            handler.removeCallbacks(fetch);
            handler.post(fetch);
        }
    }

    private void fetch() {
        if (stopped) {
            return;
        }
        worker.execute(() -> {
            Outcome outcome = (Outcome) CachedFetcher.dispatch(0, 1557644424, 0, new Object[]{fetcher}, 0, 0, -1557644423);
            handler.post(() -> deliver(outcome));
        });
    }

    private void deliver(Outcome outcome) {
        if (stopped) {
            return;
        }
        long next = RETRY_MS;
        if (outcome.isError()) {
            Exception[] failure = new Exception[1];
            Outcome.dispatch(1, 0, 0, 0, 0, 0, new Object[]{outcome, (Consumer2) error -> failure[0] = (Exception) error});
            // Fetch failures arrive as a ResponseEvent around their cause.
            Throwable cause = failure[0] instanceof ResponseEvent ? failure[0].getCause() : failure[0];
            send(3, "ERROR", ParcelableException.from((Exception) cause));
        } else {
            Credential credential = (Credential) outcome.orElse((Object) null);
            sendToken(credential);
            long refreshIn = (Long) Credential.dispatch(1, 0, 0, 1, 0, new Object[]{credential, SystemClock.elapsedRealtime()}, 0);
            next = Math.max(refreshIn, 1_000L);
        }
        handler.postDelayed(fetch, next);
    }

    private void sendToken(Credential credential) {
        ResponseEnvelope envelope = (ResponseEnvelope) credential.get();
        send(2, "TOKEN", new ParcelableToken(envelope.text, credential.left, credential.right));
    }

    private void send(int what, String key, android.os.Parcelable value) {
        Message message = Message.obtain(null, what);
        Bundle data = new Bundle();
        data.putParcelable(key, value);
        message.setData(data);
        try {
            replyTo.send(message);
        } catch (RemoteException e) {
            // The client is gone; its connection handler stops this heartbeat when it unbinds.
            stop();
        }
    }
}
