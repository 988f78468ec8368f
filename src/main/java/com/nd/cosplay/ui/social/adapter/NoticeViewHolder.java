/*
 * Caches the icon, text and flag views of one notice row; NoticeAdapter fills these fields when it
 * inflates the row.
 */
package com.nd.cosplay.ui.social.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class NoticeViewHolder{
    final NoticeAdapter adapter;
    public ImageView icon;
    public TextView typeText;
    public TextView timeText;
    public TextView contentText;
    public ImageView flagView;

    NoticeViewHolder(NoticeAdapter adapter) {
        this.adapter = adapter;
    }

}
