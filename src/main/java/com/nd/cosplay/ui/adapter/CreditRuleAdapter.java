/*
 * Shows credit rules as rows of a name and a signed point change, coloured red when negative.
 * getView inflates or recycles a row and puts its holder into the shared holder field. bindData
 * then fills that holder.
 */
package com.nd.cosplay.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.webapi.jsondata.CreditRuleInfo;

public class CreditRuleAdapter extends ListDataAdapter<CreditRuleInfo> {
	
	private Context context;

	public CreditRuleAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Shared by all rows: getView sets it to the holder of the row being bound on both paths, so
	 * bindData must run only after that assignment.
	 */
	private CreditRuleViewHolder holder;
	private void onViewInflated() {
		//初始化好了
	}
	
	private void createHolder(View convertView) {
		holder = new CreditRuleViewHolder(this);
		holder.nameView = (TextView) convertView.findViewById(R.id.name_view);
		holder.pointsView = (TextView) convertView.findViewById(R.id.points_view);
	}
	
	private void bindData(CreditRuleInfo info, int position) {
		holder.nameView.setText(info.getName());
		holder.pointsView.setText(formatPoints(info.getNum()));
		holder.pointsView.setTextColor(pickColor(info.getNum()));
	}
	
	private boolean isNegative(int points) {
		return points < 0;
	}
	
	/**
	 * Zero counts as non-negative and gets the credit colour.
	 */
	private int pickColor(int points) {
		if(isNegative(points)) {
			return context.getResources().getColor(R.color.credit_points_red);
		} else {
			return context.getResources().getColor(R.color.credit_rank_credit_color);
		}
	}
	
	/**
	 * Examples: -5 gives "- 5", 3 gives "+ 3" and 0 gives "+ 0". For Integer.MIN_VALUE, Math.abs
	 * returns the value itself, giving "- -2147483648".
	 */
	private String formatPoints(int points) {
		String result = String.valueOf(Math.abs(points));
		if(isNegative(points)) {
			return "- " + result;
		} else {
			return "+ " + result;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.credit_rule_item_layout, null);
			createHolder(convertView);
			onViewInflated();
			convertView.setTag(R.id.tag_head, holder);
		} else {
			holder = (CreditRuleViewHolder) convertView.getTag(R.id.tag_head);
		}
		
		if(convertView != null) {
			convertView.setTag(Integer.valueOf(position));
			bindData(getItem(position), position);
		}
		return convertView;
	}

}
