/*
 * Main-thread handler that drives the activity's loading dialog: message 1 shows it with the
 * loading text, and message 0 dismisses it.
 */
package com.nd.cosplay.ui.goods;

import android.os.Handler;
import android.os.Message;

import com.nd.cosplay.R;

class GoodsTypeSelectHandler extends Handler {
    final GoodsTypeSelectActivity activity;

    GoodsTypeSelectHandler(GoodsTypeSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // The null check lets a hide message arrive before any dialog exists. Other
                // message codes are ignored.
                if (this.activity.loadingDialog != null) {
                    this.activity.loadingDialog.dismiss();
                    break;
                }
                break;
            case 1:
                this.activity.showLoading(this.activity.getString(R.string.loading));
                break;
        }
    }
}
