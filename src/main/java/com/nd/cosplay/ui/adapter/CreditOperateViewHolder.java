/*
 * Holds the four widgets of one credit-change row, plus the CreditOperateAdapter that created it.
 */
package com.nd.cosplay.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CreditOperateViewHolder {
	public ImageView image; //图像
	public TextView title; //标题 
	public TextView subtitle; //时间 
	public TextView value; //积分变化值

	final CreditOperateAdapter adapter; 
	
	CreditOperateViewHolder(CreditOperateAdapter adapter){
		this.adapter = adapter;
	}
}
