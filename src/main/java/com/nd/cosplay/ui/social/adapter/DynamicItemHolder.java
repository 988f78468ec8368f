/*
 * Caches the text, image, avatar, divider and four grid child views of one dynamic list item,
 * together with a reference back to the AttentionDynamicAdapter that owns it.
 */
package com.nd.cosplay.ui.social.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.cosplay.common.widget.CircleImageView;
import com.nd.cosplay.common.widget.NoScrollbarGridView;

/**
 * 动态列表项
 */
class DynamicItemHolder {
    final AttentionDynamicAdapter owner;
    public TextView timeText;
    public TextView nameText;
    public ImageView moreIcon;
    public CircleImageView avatarView;
    public View dividerView;
    public NoScrollbarGridView firstGrid;
    public NoScrollbarGridView secondGrid;
    public NoScrollbarGridView thirdGrid;
    public NoScrollbarGridView fourthGrid;

    DynamicItemHolder(AttentionDynamicAdapter owner) {
        this.owner = owner;
    }
}
