/*
 * Caches the views of one goods list row; GoodsListAdapter finds them once at inflation and stores
 * the holder on the row under view_tag_id_holder.
 */
package com.nd.cosplay.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class GoodsListViewHolder {
    final GoodsListAdapter adapter;

    GoodsListViewHolder(GoodsListAdapter adapter) {
        this.adapter = adapter;
    }

    public LinearLayout root;
    public ImageView image;
    public ImageView diyBadge;
    public TextView nameView;
    public TextView priceView;
}
