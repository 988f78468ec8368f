/*
 * Listener for the delete confirm dialog. Both buttons close the dialog, and only confirm asks the
 * toolbar popup to delete the item through the API.
 */
package com.nd.cosplay.ui.social.customview;

import com.nd.cosplay.ui.cosplay.ui.ConfirmDialog;
import com.nd.cosplay.ui.cosplay.ui.DialogListener;

class DeleteConfirmCallback implements DialogListener {

    final DeleteClickListener parent;
    final ConfirmDialog dialog;

    DeleteConfirmCallback(DeleteClickListener parent, ConfirmDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        parent.popup.deleteAlbum();
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }

};
