/*
 * Caches the views of one comment row: the count header, the placeholder, the content block and
 * its avatar, name, text and time views.
 */
package com.nd.cosplay.ui.social.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.cosplay.common.widget.CircleImageView;

class CommentViewHolder {
    public View headerView;
    public TextView headerText;
    public View emptyView;
    public RelativeLayout contentLayout;
    public CircleImageView avatar;
    public TextView nickName;
    public TextView content;
    public TextView time;
}
