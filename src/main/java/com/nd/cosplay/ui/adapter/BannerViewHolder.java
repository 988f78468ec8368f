/*
 * Plain holder for one banner cell's widgets: the image, loading icon, error text, three badges,
 * info row, frame and overlay. It also keeps the TopicCategoryAdapter2 that created it.
 */
package com.nd.cosplay.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Banner视图
 *
 */
class BannerViewHolder {
    public ImageView image; //banner图像
    public ImageView loadingIcon; //正在加载时的进度图像
    public TextView errorText;  //加载失败时的提示文本
    public View badgeView;
    public ImageView badgeLeft;
    public ImageView badgeRight;
    public LinearLayout infoLayout;
    public TextView infoText;
    public FrameLayout frame;
    public RelativeLayout overlay;

    /**
     * Set once in the constructor and never reassigned.
     */
    final TopicCategoryAdapter2 adapter;
    /**
     * @Title: BannerViewHolder
     * @Description: 构造函数
     */
    BannerViewHolder(TopicCategoryAdapter2 adapter) {
        this.adapter = adapter;
    }
}
