/*
 * Holds the views of one picture row; GoodsImageLoadListener looks it up under tag_view_holder to
 * switch between the loading, error and photo states.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GoodsPicViewHolder {

    TextView errorView;

    TextView titleView;

    TextView subtitleView;

    TextView labelView;

    ImageView loadingView;

    ImageView photoView;

    ImageView badgeView;

    final GoodsInfoAdapter owner;

    GoodsPicViewHolder(GoodsInfoAdapter owner) {
        this.owner = owner;
    }
}
