/*
 * Caches the child views of one cart row, so the row's checkbox, image, texts, count and action
 * button are looked up once and reused.
 */
package com.nd.cosplay.ui.goods.widget;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CartItemViewHolder {
    public LinearLayout container;
    public CheckBox checkBox;
    public ImageView imageView;
    public TextView titleText;
    public TextView subtitleText;
    public TextView priceText;
    public TextView countText;
    public Button actionButton;
}
