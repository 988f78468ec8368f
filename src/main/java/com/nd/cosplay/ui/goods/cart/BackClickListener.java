/*
 * Click handler that finishes the activity hosting the given cart fragment, which closes the cart
 * screen.
 */
package com.nd.cosplay.ui.goods.cart;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final GoodsCartFragment fragment;

    BackClickListener(GoodsCartFragment goodsCartFragment){
        fragment = goodsCartFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
