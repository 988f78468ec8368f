/*
 * Routes the two buttons of the discard dialog opened by onCancelClick: both dismiss it, and only
 * confirm goes on to finishEditing.
 */
package com.nd.cosplay.ui.cosplay.activity;

import com.nd.cosplay.ui.cosplay.ui.ConfirmDialog;
import com.nd.cosplay.ui.cosplay.ui.DialogListener;

class ConfirmDialogListener implements DialogListener {
    final CosplayButtonsController panel;
    final ConfirmDialog dialog;

    ConfirmDialogListener(CosplayButtonsController panel, ConfirmDialog dlg) {
        this.panel = panel;
        this.dialog = dlg;
    }

    public void onConfirm() {
        dialog.dismiss();
        panel.finishEditing();
    }

    public void onCancel() {
        dialog.dismiss();
    }
}
