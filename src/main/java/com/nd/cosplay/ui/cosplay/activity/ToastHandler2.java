/*
 * Handler that shows a long not-enough-memory toast on the fragment's activity when message 1
 * arrives and ignores all other codes.
 */
package com.nd.cosplay.ui.cosplay.activity;

import com.nd.cosplay.R;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ToastHandler2 extends Handler {
    final FragementCosplay cosplay;

    ToastHandler2(FragementCosplay cosplay) {
        super();
        this.cosplay = cosplay;
    }

    @Override
    public void handleMessage(Message message) {
        if(message.what == 1) {
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(this.cosplay.getActivity(), R.string.cos_not_enough_memory_for_use, 1).show();
        }

    }
}
