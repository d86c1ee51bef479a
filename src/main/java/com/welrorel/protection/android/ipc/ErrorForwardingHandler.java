/*
 * A Handler whose message-handling failures are not lost on its own thread: a failure is rethrown
 * on the main thread, where the app's crash handling sees it.
 */
package com.welrorel.protection.android.ipc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public abstract class ErrorForwardingHandler extends Handler {

    protected ErrorForwardingHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (RuntimeException e) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw e;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                throw e;
            });
        }
    }
}
