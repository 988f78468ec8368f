/*
 * Holds one ranking board row's name, more button and horizontal rank list, plus the owning
 * CreditRankAdapter.
 */
package com.nd.cosplay.ui.adapter;

import android.widget.TextView;

import com.nd.cosplay.ui.social.customview.CreditRankHorizontalListView;

class CreditRankViewHolder {
    public TextView rankName; //名称
    public TextView moreButton; //更多按钮
    public CreditRankHorizontalListView rankList; //排名列表

    final CreditRankAdapter adapter;

    CreditRankViewHolder(CreditRankAdapter adapter) {
        this.adapter = adapter;
    }
}
