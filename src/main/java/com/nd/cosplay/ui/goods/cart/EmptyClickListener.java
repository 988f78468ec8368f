package com.nd.cosplay.ui.goods.cart;

import android.view.View;

/**
 * Stops taps on the placeholder footer from reaching the list; only the try button inside it
 * reacts.
 */
class EmptyClickListener implements View.OnClickListener {
    final GoodsCartFragment fragment;

    EmptyClickListener(GoodsCartFragment goodsCartFragment){
        fragment = goodsCartFragment;
    }

    // Only consumes clicks on the footer view.
    @Override
    public void onClick(View v) {
    }
}
