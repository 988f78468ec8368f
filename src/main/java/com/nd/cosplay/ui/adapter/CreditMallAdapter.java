/*
 * Renders each credit mall entry as a row with a title, a subtitle link and a horizontal topic
 * list. getView inflates a row only when no recycled view is given, builds a holder, attaches
 * listeners once and stores the holder under a keyed tag. Recycled rows fetch that holder back
 * instead. The holder field is shared across rows, and each getView call points it at the current
 * row before bindData writes to it, so bindData must run after that assignment.
 */
package com.nd.cosplay.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.customview.CreditTopicHorizontalListView;
import com.nd.cosplay.ui.social.webapi.jsondata.CreditMallInfo;

/**
 * 积分话题的列表适配器
 */
public class CreditMallAdapter extends ListDataAdapter<CreditMallInfo> {
	private CreditTopicViewHolder holder;
	Context context;

	public CreditMallAdapter(Context context) {
		this.context = context;
	}

	private void bindListeners() {
		holder.subtitle.setOnClickListener(new CreditMallMoreListener(this));
		holder.topicList.setOnTopicItemClicked(new ManagerOpenListener(this));
	}

	private void initHolder(View view) {
		holder = new CreditTopicViewHolder(this);
		holder.title = (TextView) view.findViewById(R.id.pgc_social_credit_title);
		holder.subtitle = (TextView) view.findViewById(R.id.pgc_social_credit_subtitle);
		holder.topicList = (CreditTopicHorizontalListView) view.findViewById(R.id.gv_pgc_social_credit_list);
	}

	private void bindData(CreditMallInfo info, int position) {
		holder.title.setText(info.getName());
		holder.topicList.setTopicData(info.getId(), info.getCode(), info.getDataList());
		// The subtitle shows only with three or more topics; for example, two topics hide it with
		// GONE and leave no layout gap.
		if (info.getDataList().size() < 3) {
			holder.subtitle.setVisibility(View.GONE);
		} else {
			holder.subtitle.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.view_credit_mall_item, null);
			initHolder(convertView);
			bindListeners();
			convertView.setTag(R.id.pgc_social_item_tag_key, holder);
		} else {
			holder = (CreditTopicViewHolder) convertView.getTag(R.id.pgc_social_item_tag_key);
		}

		if (convertView != null) {
			// The keyed holder tag and the unkeyed position tag are separate slots, so writing the
			// position here does not overwrite the holder.
			convertView.setTag(position);
			holder.subtitle.setTag(position);
			bindData(getItem(position), position);
		}
		return convertView;
	}
}
