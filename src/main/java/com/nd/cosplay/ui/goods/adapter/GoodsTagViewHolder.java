/*
 * Holds a tag row's label and divider views so that recycled rows skip findViewById.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GoodsTagViewHolder {

    TextView labelView;

    ImageView dividerView;

    final GoodsTagListAdapter owner;

    GoodsTagViewHolder(GoodsTagListAdapter owner) {
        this.owner = owner;
    }
}
