/*
 * Handles the cancel-order confirm dialog: both buttons dismiss it, and confirm also requires
 * login before the order is cancelled.
 */
package com.nd.cosplay.ui.goods.widget;

import com.nd.cosplay.session.LoginGate;
import com.nd.cosplay.ui.cosplay.ui.ConfirmDialog;
import com.nd.cosplay.ui.cosplay.ui.DialogListener;

class ConfirmDialogCallback implements DialogListener{
    final CancelOrderClickListener owner;
    final ConfirmDialog dialog;

    ConfirmDialogCallback(CancelOrderClickListener owner, ConfirmDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();

        // 跳转登录界面，并返回
        LoginGate.requireLogin(owner.view.getContext(), new CancelOrderLoginCallback(this));
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }
}
