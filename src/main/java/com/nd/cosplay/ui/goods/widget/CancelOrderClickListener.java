/*
 * On click, asks the user to confirm cancelling an order. ConfirmDialogCallback then requires
 * login, and CancelOrderLoginCallback calls the paying view's cancelOrder.
 */
package com.nd.cosplay.ui.goods.widget;

import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.cosplay.ui.ConfirmDialog;

class CancelOrderClickListener implements View.OnClickListener{
    final GoodsOrderPayingView view;

    CancelOrderClickListener(GoodsOrderPayingView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        final String message = view.getResources().getString(R.string.goods_cancel_order_confirm);
        final ConfirmDialog dialog = new ConfirmDialog(view.getContext(), message, R.style.cosplay_activity_Dialog, null, 0, null);

        // The listener is attached after show, so the dialog has no listener until the next line
        // runs.
        dialog.show();
        dialog.setListener(new ConfirmDialogCallback(this, dialog));
    }
}
