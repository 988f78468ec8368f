/*
 * Resets the background editor's interface when message code 1122 reaches this Handler, which
 * ResetRunnable sends after resetting the brush. The steps turn off decoration editing, restore
 * the saved decoration button, redraw the background, and mark the brush and the filter as
 * unchanged. They also zero the shared filter indices and the stored preference before the filter
 * panel re-checks its item, then clear the decoration text and disable the action bar action.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.os.Handler;
import android.os.Message;

import com.nd.cosplay.common.utils.SettingsPrefs;

class ResetHandler extends Handler {
    final BeautyBackgroundController owner;

    ResetHandler(BeautyBackgroundController parent) {
        this.owner = parent;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1122) {
            owner.getDecorationManager().setEditable(false);
            // Return value is not used.
            owner.getDecorationManager().getCurrentView();
            owner.getDecorationManager().selectSavedButton();
            owner.refreshBackground();
            owner.getBrushManager().setValid(false);
            owner.filterPanel.setFilterChanged(false);

            // Static fields, so every CosplayFilterPanel sees the reset indices.
            CosplayFilterPanel.currentFilterIndex = 0;
            CosplayFilterPanel.selectedIndex = 0;

            // The stored value is written before checkCurrentItem runs, so the panel reads a
            // consistent zero state.
            SettingsPrefs.putInt2(owner.context, "pictutreDecoration", 0);

            owner.filterPanel.checkCurrentItem();
            owner.clearDecorationText();
            owner.fragment.actionBarView.setActionEnabled(false);
        }
    }
}
