package com.nd.cosplay.ui.cosplay.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

/**
 * Sets the highlight on the first thumbnail; its key is "0", and the code throws if that key is
 * missing.
 */
class ThumbnailHandler extends Handler {
    final BeautyMakeUpController controller;

    ThumbnailHandler(BeautyMakeUpController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 0) {
            ((ImageView)this.controller.getThumbnailViews().get("0")).setBackgroundResource(2130837512);
        }

    }
}
