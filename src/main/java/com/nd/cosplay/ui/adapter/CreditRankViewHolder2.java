/*
 * Caches one rank row's avatar, nickname, description, point and label views, so getView looks
 * them up only when the row is inflated.
 */
package com.nd.cosplay.ui.adapter;

import android.widget.TextView;

import com.nd.cosplay.common.widget.CircleImageView;

class CreditRankViewHolder2 {
	final CreditRankAdapter2 owner;
	
	public CircleImageView avatar; // 头像
	public TextView nameView; // 昵称
	public TextView descView; // 描述
	public TextView pointView;
	public TextView labelView;
	
	CreditRankViewHolder2(CreditRankAdapter2 creditRankAdapter) {
		owner = creditRankAdapter;
	}
}
