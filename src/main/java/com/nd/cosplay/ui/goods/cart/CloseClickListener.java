/*
 * Click handler for the action bar's right-hand icon; it finishes the activity hosting the cart
 * fragment.
 */
package com.nd.cosplay.ui.goods.cart;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final GoodsCartFragment fragment;

    CloseClickListener(GoodsCartFragment goodsCartFragment){
        fragment = goodsCartFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
