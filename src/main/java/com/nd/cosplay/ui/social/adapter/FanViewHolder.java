/*
 * Caches the views of one fan row: the avatar, nickname, follow button and count labels, all of
 * which share one click listener.
 */
package com.nd.cosplay.ui.social.adapter;

import android.widget.TextView;

import com.nd.cosplay.common.widget.CircleImageView;

class FanViewHolder {
    public CircleImageView avatar;
    public TextView nickname;
    public TextView followButton;
    public TextView fansCount;
    public TextView statLabel;
    public TextView picCount;
    public TextView followingCount;
    final FanListAdapter adapter;

    FanViewHolder( FanListAdapter fanlistadapter) {
        adapter = fanlistadapter;
    }
}
