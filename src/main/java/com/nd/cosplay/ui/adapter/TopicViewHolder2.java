/*
 * Holds the views of one TopicInfoAdapter row so that listeners and response handlers can update
 * it. FollowCardImageListener switches the loading, failed, thumbnail and selected views, and the
 * follow runnables pass it to setFollowImage.
 */
package com.nd.cosplay.ui.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class TopicViewHolder2 {
    final TopicInfoAdapter outerAdapter;

    /**
     * 容器视图
     */
    public FrameLayout containerLayout;

    /**
     * 缩略图视图
     */
    public ImageView thumbnailView;

    /**
     * 加载动画视图
     */
    public ImageView loadingView;

    /**
     * 加载失败覆盖文字
     */
    public TextView failedView;

    /**
     * 收藏图标
     */
    public ImageView selectedIcon;

    /**
     * 标题信息栏
     */
    public LinearLayout infoLayout;

    /**
     * 标题文字视图
     */
    public TextView titleView;

    /**
     * 构造函数
     */
    TopicViewHolder2( TopicInfoAdapter outerAdapter1) {
        outerAdapter = outerAdapter1;
    }
}
