/*
 * Reacts to the delete confirmation: confirming dismisses the dialog, removes the selected images
 * through MediaStore, clears selection and the bottom bar, reloads the grid and logs an event;
 * cancelling only dismisses.
 */
package com.nd.cosplay.ui.localworks.home;

import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.ui.cosplay.ui.ConfirmDialog;
import com.nd.cosplay.ui.cosplay.ui.DialogListener;

class DeleteConfirmListener implements DialogListener {

    final DeleteClickListener outer;
    final ConfirmDialog dialog;

    DeleteConfirmListener(DeleteClickListener outer, ConfirmDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        // Deletion reads each picture's selected flag, so it has to run before clearSelectionState
        // resets those flags.
        outer.fragment.deleteSelectedFiles();
        outer.fragment.clearSelectionState();
        outer.fragment.setBottomBarVisible(false);
        outer.fragment.loadPictures();
        EventLogger.onEvent(outer.fragment.context, "删除");
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }

}
