/*
 * Shows the low-space toast on the owner fragment's activity when msg.what is 1; every other
 * message is ignored.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.nd.cosplay.R;

class ToastHandler extends Handler {

    final TopicDeleter owner;

    ToastHandler(TopicDeleter owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            Toast.makeText(owner.fragment.getActivity(), R.string.stt_camera_low_space, Toast.LENGTH_LONG).show();
        }
    }
}
