/*
 * Forwards a click to the settle view's settle-button listener by calling onSettleClick; with no
 * listener set, the click does nothing.
 */
package com.nd.cosplay.ui.goods.widget;

import android.view.View;

class CartSettleClickListener implements View.OnClickListener {
    final GoodsCartSettleView view;

    CartSettleClickListener(GoodsCartSettleView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.getOnSettleViewButtonListener() != null) {
            view.getOnSettleViewButtonListener().onSettleClick();
        }
    }
}
