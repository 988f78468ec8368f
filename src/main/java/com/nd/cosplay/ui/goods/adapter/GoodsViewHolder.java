/*
 * Holds the info view and divider of one GoodsListAdapter row.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.widget.ImageView;

import com.nd.cosplay.ui.goods.widget.GoodsOrderInfoView;

class GoodsViewHolder {
    public GoodsOrderInfoView infoView;
    public ImageView divider;
}
