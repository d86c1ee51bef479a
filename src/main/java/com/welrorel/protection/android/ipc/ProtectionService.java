/*
 * Bound Android service that answers IPC through a Messenger. onCreate builds a ConnectionHandler
 * and wraps it, onBind hands out that Messenger's binder, and onDestroy asks the handler to close
 * everything.
 */
package com.welrorel.protection.android.ipc;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;

import app.tango.core.ConnectionHandler;

public final class ProtectionService extends Service {
    private ConnectionHandler handler;
    private Messenger messenger;

    @Override
    protected final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Looper.myLooper() is the looper of the thread running onCreate, so incoming messages are
        // handled on that thread.
        handler = new ConnectionHandler(getApplicationContext(), Looper.myLooper());
        messenger = new Messenger(handler);
    }

    @Override
    public final void onDestroy() {
        if (handler != null) {
            handler.shutdown();
        }
        super.onDestroy();
    }
}
