/*
 * Handler bound to the looper of the thread that creates the controller; message 0 gives the
 * thumbnail under key "0" the selected-head background.
 */
package com.nd.cosplay.ui.cosplay.activity;

import com.nd.cosplay.R;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class ThumbnailHandler extends Handler {
    final BeautyMakeUpController controller;

    ThumbnailHandler(BeautyMakeUpController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 0) {
            ((ImageView)this.controller.getThumbnailViews().get("0")).setBackgroundResource(R.drawable.beauty_make_head_select_n);
        }

    }
}
