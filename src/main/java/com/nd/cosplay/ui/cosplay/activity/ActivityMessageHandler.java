/*
 * Routes messages to the create controller by their what code: 8, 7, 6, 5, 4, 2 and 1 each call
 * one controller method, and any other code, such as 0 or 3, is ignored.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.os.Handler;
import android.os.Message;

class ActivityMessageHandler extends Handler {
    /**
     * Controller that receives every dispatched callback.
     */
    final CosplayCreateController owner;

    ActivityMessageHandler(CosplayCreateController owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 8:
                owner.onFailed();
                break;
            case 7:
                owner.onSuccess();
                break;
            case 6:
                owner.onCancelled();
                break;
            case 5:
                owner.onReset();
                break;
            case 4:
                owner.onAbort();
                break;
            case 2:
                owner.resetView();
                break;
            case 1:
                owner.openImageFolder();
                break;
        }
    }
}
