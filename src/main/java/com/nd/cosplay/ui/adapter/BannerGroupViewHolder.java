/*
 * Plain holder of the views in one banner group row: a header, four layout slots, a divider, an
 * icon, a title, a badge, an image and three BannerViewHolder children, plus the
 * TopicCategoryAdapter2 that owns it.
 */
package com.nd.cosplay.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Banner视图组
 *
 */
class BannerGroupViewHolder {
    public LinearLayout header;
    public LinearLayout leftSlot;
    public LinearLayout centerSlot;
    public LinearLayout rightSlot;
    public LinearLayout bottomSlot;
    public View divider;
    public ImageView icon;
    public TextView title; //标题
    public ImageView badge;
    public BannerViewHolder leftHolder;
    public BannerViewHolder centerHolder;
    public BannerViewHolder rightHolder;
    public ImageView image;


    /**
     * Set once in the constructor and never reassigned.
     */
    final TopicCategoryAdapter2 adapter;

    /**
     * @Title: BannerGroupViewHolder
     * @Description: 构造函数
     */
    BannerGroupViewHolder(TopicCategoryAdapter2 adapter) {
        this.adapter = adapter;
    }
}
