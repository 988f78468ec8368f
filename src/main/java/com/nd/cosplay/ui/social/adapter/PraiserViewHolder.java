/*
 * Keeps the four views of one praiser row that bindItem fills and that the shared click listener
 * is attached to. There is one instance per inflated row.
 */
package com.nd.cosplay.ui.social.adapter;

import android.widget.TextView;

import com.nd.cosplay.common.widget.CircleImageView;

/**
 * List中每个条目ui
 */
class PraiserViewHolder {
    final PraiserListAdapter adapter;
    PraiserViewHolder(PraiserListAdapter adapter){
        this.adapter = adapter;
    }
    // 用户头像
    public CircleImageView avatar;
    // 用户昵称
    public TextView nickname;
    // 图片数量
    public TextView countText;
    // 关注按钮
    public TextView followButton;
}
