/*
 * Handles the filter task's message 2 by marking the filter as changed, closing the wait dialog
 * and setting handlerReady back, which lets applyFilterItem start another task.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.os.Handler;
import android.os.Message;

import com.nd.cosplay.ui.common.WaitDialog;

class FilterMessageHandler extends Handler {
    final CosplayFilterPanel panel;

    FilterMessageHandler(CosplayFilterPanel panel) {
        this.panel = panel;
    }

    @Override
    public void handleMessage(final Message message) {
        if (message.what == 2) {
            this.panel.setFilterChanged(true);
            WaitDialog.dismissCurrent();
            this.panel.handlerReady = true;
        }
    }
}
