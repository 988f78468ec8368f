/*
 * Listener for the delete confirmation dialog: both buttons dismiss it, and confirm also calls
 * deleteSelected on the cart fragment, which sends the delete request for the items still
 * selected.
 */
package com.nd.cosplay.ui.goods.cart;

import com.nd.cosplay.ui.cosplay.ui.ConfirmDialog;
import com.nd.cosplay.ui.cosplay.ui.DialogListener;

class SettleDialogListener implements DialogListener {
    final SettleClickListener settleListener;
    final ConfirmDialog dialog;

    SettleDialogListener(SettleClickListener settleClickListener, ConfirmDialog confirmDialog){
        settleListener = settleClickListener;
        dialog = confirmDialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        settleListener.fragment.deleteSelected();
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }
}
