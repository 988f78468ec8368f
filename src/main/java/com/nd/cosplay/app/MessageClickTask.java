/*
 * Runnable that is posted to the main looper: it records a click on a push message with the SDK
 * tracker, using the owning handler's application context, then shows the message's custom text as
 * a long Toast.
 */
package com.nd.cosplay.app;

import android.content.Context;
import android.widget.Toast;

import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

class MessageClickTask implements Runnable {
    final PushMessageHandler owner;
    final UMessage message;
    final Context context;

    MessageClickTask(PushMessageHandler ownerInstance, UMessage uMessage, Context context) {
        owner = ownerInstance;
        message = uMessage;
        this.context = context;
    }

    @Override
    public void run() {
        UTrack.getInstance(owner.app.getApplicationContext()).trackMsgClick(message);
        Toast.makeText(context, message.custom, Toast.LENGTH_LONG).show();
    }
}
