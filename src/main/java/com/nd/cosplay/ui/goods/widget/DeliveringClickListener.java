/*
 * Click listener for the delivering order view; its onClick body is empty, so clicks have no
 * effect.
 */
package com.nd.cosplay.ui.goods.widget;

import android.view.View;

class DeliveringClickListener implements View.OnClickListener {
    final GoodsOrderDeliveringView view;

    DeliveringClickListener(GoodsOrderDeliveringView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
    }
}
