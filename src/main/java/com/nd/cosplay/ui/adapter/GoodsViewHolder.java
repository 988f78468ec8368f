/*
 * Caches the views of one goods grid row, filled once by GoodsGridAdapter.findViews and read back
 * through view tags by the click, image load and layout listeners.
 */
package com.nd.cosplay.ui.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class GoodsViewHolder {
    final GoodsGridAdapter adapter;

    GoodsViewHolder(GoodsGridAdapter adapter) {
        this.adapter = adapter;
    }

    public FrameLayout container;
    public ImageView image;
    public ImageView loadingView;
    public TextView failView;
    public ImageView badgeView;
    public TextView nameView;
    public LinearLayout infoLayout;
    public TextView priceView;
    public TextView subtitleView;
}
