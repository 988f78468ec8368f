/*
 * Holds one product row's status, thumbnail, badge, name, count and price views, together with the
 * GoodsAddressAdapter passed in at construction.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ProductViewHolder {
    final GoodsAddressAdapter adapter;
    TextView statusView;
    public LinearLayout container;
    public ImageView thumbnail,badge;
    public TextView nameView;
    public TextView countView;
    public TextView priceView;

    ProductViewHolder(GoodsAddressAdapter adapter) {
        this.adapter = adapter;
    }
}
