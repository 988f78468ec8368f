/*
 * Caches the image, name, price and checkbox views of one GoodsOrderAdapter row.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class OrderViewHolder {
    public ImageView image;
    public TextView name;
    public TextView price;
    public CheckBox checkBox;
}
