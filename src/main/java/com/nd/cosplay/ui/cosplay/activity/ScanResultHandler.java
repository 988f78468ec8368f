/*
 * Reacts to any message the same way: it clears the decoration manager's dirty flag, then resumes
 * the deferred menu action for the stored view.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.os.Handler;
import android.os.Message;

class ScanResultHandler extends Handler {

    final SaveToGalleryListener owner;

    ScanResultHandler(SaveToGalleryListener owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        FragementCosplay.getInstance().getBgTurnHelperOrNull().getDecorationManager().resetDirty(false);
        owner.owner.dispatchMenuClick(owner.view);
    }
}
