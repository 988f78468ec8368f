/*
 * Handles the confirm dialog on the publish screen: confirm dismisses the dialog and closes the
 * activity, while cancel only dismisses it.
 */
package com.nd.cosplay.ui.social.publish;

import com.nd.cosplay.ui.cosplay.ui.ConfirmDialog;
import com.nd.cosplay.ui.cosplay.ui.DialogListener;

/**
 * dialog回调
 */
class PicPublishDialogCallback implements DialogListener {

    final PicPublishActivity activity;

    final ConfirmDialog dialog;

    PicPublishDialogCallback(PicPublishActivity act, ConfirmDialog dlg) {
        this.activity = act;
        this.dialog = dlg;
    }

    @Override
    public void onConfirm() {
        // The dialog is dismissed before finish so it does not outlive the activity's window.
        dialog.dismiss();
        activity.finish();
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }
}
