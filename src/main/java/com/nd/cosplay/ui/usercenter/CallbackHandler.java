package com.nd.cosplay.ui.usercenter;

import android.os.Handler;
import android.os.Message;

/**
 * A Handler that turns every message, whatever it holds, into one onEvent call on the stored
 * callback. A null callback makes handling a no-op.
 */
final class CallbackHandler extends Handler {
    final ActionCallback listener;

    CallbackHandler(ActionCallback callback) {
        super();
        listener = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (listener != null) {
            listener.onEvent();
        }
    }
}
