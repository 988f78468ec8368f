/*
 * Forwards a settle-button click to the order settle view's listener by calling onSettle; with no
 * listener set, the click does nothing.
 */
package com.nd.cosplay.ui.goods.widget;

import android.view.View;

class SettleButtonClickListener implements View.OnClickListener {
    final GoodsOrderSettleView view;

    SettleButtonClickListener(GoodsOrderSettleView settleView) {
        this.view = settleView;
    }

    @Override
    public void onClick(View v) {
        if (view.getOnSettleViewButtonListener() != null) {
            view.getOnSettleViewButtonListener().onSettle();
        }
    }
}
