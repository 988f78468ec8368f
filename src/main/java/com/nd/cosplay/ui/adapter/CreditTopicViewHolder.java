/*
 * Groups the title, subtitle and horizontal topic list widgets of one CreditMallAdapter row, with
 * a final reference to that adapter.
 */
package com.nd.cosplay.ui.adapter;

import android.widget.TextView;

import com.nd.cosplay.ui.social.customview.CreditTopicHorizontalListView;

class CreditTopicViewHolder {
    public TextView title; //标题
    public TextView subtitle; //小标题
    public CreditTopicHorizontalListView topicList; //主题横向列表

    final CreditMallAdapter adapter;

    CreditTopicViewHolder(CreditMallAdapter adapter) {
        this.adapter = adapter;
    }
}
