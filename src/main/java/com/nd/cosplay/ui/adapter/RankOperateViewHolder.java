/*
 * Holds one ranked-user cell's round avatar, nickname, points row, points text and unit label,
 * plus the owning CreditRankOperateAdapter.
 */
package com.nd.cosplay.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.cosplay.common.widget.CircleImageView;

class RankOperateViewHolder {
    public CircleImageView avatar; //头像
    public TextView nickname; //昵称
    public LinearLayout pointsLayout;
    public TextView points; //积分
    public TextView rankLabel;

    final CreditRankOperateAdapter adapter;

    RankOperateViewHolder(CreditRankOperateAdapter adapter) {
        this.adapter = adapter;
    }
}
