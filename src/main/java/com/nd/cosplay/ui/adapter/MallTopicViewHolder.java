/*
 * Holds the image, header, progress icon, error text, overlay, footer and label of one credit-mall
 * topic cell, plus the owning CreditMallTopicAdapter.
 */
package com.nd.cosplay.ui.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class MallTopicViewHolder {

    public ImageView image; //主题图像

    public LinearLayout header;
    public ImageView progress;
    public TextView errorText;
    public FrameLayout overlay;

    public LinearLayout footer;
    public TextView label;

    final CreditMallTopicAdapter adapter;

    MallTopicViewHolder(CreditMallTopicAdapter adapter) {
        this.adapter = adapter;
    }
}
