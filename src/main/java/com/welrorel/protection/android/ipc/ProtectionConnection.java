/*
 * The client side of ProtectionService. instance(context) makes the one connection (later calls
 * may pass null); connect binds the service and, once bound, sends what=1 with the
 * ProtectionParams and the receiver's Messenger as replyTo. checkConnection binds again when the
 * service went away.
 */
package com.welrorel.protection.android.ipc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

public final class ProtectionConnection implements ServiceConnection {
    // Bundle key of the request's ProtectionParams.
    public static final String PARAMS = ProtectionParams.class.getName();

    private static ProtectionConnection instance;

    private final Context context;
    private ProtectionParams params;
    private TokenReceiver receiver;
    private Messenger service;

    private ProtectionConnection(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ProtectionConnection instance(Context context) {
        if (instance == null) {
            if (context == null) {
                throw new IllegalStateException("ProtectionConnection.instance(context) was never called");
            }
            instance = new ProtectionConnection(context);
        }
        return instance;
    }

    public synchronized void connect(ProtectionParams params, TokenReceiver receiver) {
        this.params = params;
        this.receiver = receiver;
        bind();
    }

    public synchronized void checkConnection() {
        if (service == null && params != null) {
            bind();
        }
    }

    private void bind() {
        context.bindService(new Intent(context, ProtectionService.class), this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public synchronized void onServiceConnected(ComponentName name, IBinder binder) {
        service = new Messenger(binder);
        Message request = Message.obtain(null, 1);
        Bundle data = new Bundle();
        data.putParcelable(PARAMS, params);
        request.setData(data);
        request.replyTo = new Messenger(receiver);
        try {
            service.send(request);
        } catch (RemoteException e) {
            service = null;
        }
    }

    @Override
    public synchronized void onServiceDisconnected(ComponentName name) {
        service = null;
    }
}
