/*
 * Handles the two choices of a confirm dialog for the background editor. Confirm dismisses the
 * dialog, opens the save view, releases the brush manager if one exists and raises the filter
 * panel's bPressFilterItem flag; cancel only dismisses.
 */
package com.nd.cosplay.ui.cosplay.activity;

import com.nd.cosplay.ui.cosplay.ui.ConfirmDialog;
import com.nd.cosplay.ui.cosplay.ui.DialogListener;

class DialogCallback implements DialogListener {
    final BeautyBackgroundController owner;

    final ConfirmDialog dialog;

    DialogCallback(BeautyBackgroundController parent, ConfirmDialog dialog) {
        this.owner = parent;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        this.dialog.dismiss();



        // The save view is opened before the brush manager is released.
        owner.openSaveView();
        if (owner.getBrushManager() != null) {
            owner.getBrushManager().release();
        }

        // Set last, after the save view is open and the brush is released.
        owner.filterPanel.bPressFilterItem = true;
    }

    @Override
    public void onCancel() {
        this.dialog.dismiss();
    }
}
