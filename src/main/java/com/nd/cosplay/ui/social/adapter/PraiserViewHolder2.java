/*
 * Holds the avatar, nickname, counter text and follow button of one praiser row, along with the
 * adapter that made it.
 */
package com.nd.cosplay.ui.social.adapter;

import android.widget.TextView;

import com.nd.cosplay.common.widget.CircleImageView;

class PraiserViewHolder2 {

    final PraiserListAdapter2 adapter;

    public CircleImageView avatar;
    public TextView nickName;
    public TextView fansText;
    public TextView attentionButton;

    PraiserViewHolder2(PraiserListAdapter2 adapter) {
        this.adapter = adapter;
    }

}
