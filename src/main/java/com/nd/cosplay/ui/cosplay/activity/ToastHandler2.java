package com.nd.cosplay.ui.cosplay.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Shows a long toast from a string resource for message 1 and ignores every other code.
 */
class ToastHandler2 extends Handler {
    final FragementCosplay cosplay;

    ToastHandler2(FragementCosplay cosplay) {
        super();
        this.cosplay = cosplay;
    }

    @Override
    public void handleMessage(Message message) {
        if(message.what == 1) {
            Toast.makeText(this.cosplay.getActivity(), 2131427514, 1).show();
        }

    }
}
