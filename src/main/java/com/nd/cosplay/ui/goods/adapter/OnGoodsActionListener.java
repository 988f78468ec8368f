/*
 * Callback that GoodsListAdapter calls instead of opening the goods detail when one is set.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.view.View;

public interface OnGoodsActionListener {
    void onGoodsAction(View v, int position);
}
