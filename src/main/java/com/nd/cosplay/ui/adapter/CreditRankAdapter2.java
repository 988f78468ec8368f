/*
 * Builds the rows of a ranking list from CreditRankOperateInfo items, showing avatar, nickname,
 * description and point value. When a row is inflated, getView caches its views in a
 * CreditRankViewHolder2 stored under the tag_head key. On every call it rebinds the data and
 * refreshes the plain Integer position tags. One shared CreditRankClickListener reads those
 * position tags from the avatar or name view to open that user's home screen.
 */
package com.nd.cosplay.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.common.widget.CircleImageView;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.webapi.jsondata.CreditRankOperateInfo;

/**
 * 信誉度排行列表
 */
public class CreditRankAdapter2 extends ListDataAdapter<CreditRankOperateInfo> {
	
	Context context;
	/**
	 * Set in the constructor: 1 gives the credit colour and label, and any other value gives the
	 * time colour and label.
	 */
	private int rankType = 1; // 默认是信誉度榜
	
	/**
	 * One instance serves every row, because it finds the item from the clicked view's position
	 * tag.
	 */
	private OnClickListener clickListener = new CreditRankClickListener(this);

	public CreditRankAdapter2(Context context, int type) {
		this.context = context;
		this.rankType = type;
	}
	
	private void bindClickListeners(CreditRankViewHolder2 holder) {
		holder.avatar.setOnClickListener(clickListener);
		holder.nameView.setOnClickListener(clickListener);
	}
	
	private void initViews(CreditRankViewHolder2 holder, View convertView) {
		holder.avatar = (CircleImageView) convertView.findViewById(R.id.item_avatar);
		holder.nameView = (TextView) convertView.findViewById(R.id.item_name);
		holder.descView = (TextView) convertView.findViewById(R.id.item_desc);
		holder.pointView = (TextView) convertView.findViewById(R.id.item_point);
		holder.labelView = (TextView) convertView.findViewById(R.id.item_point_label);
		// Styling is applied only when a row is inflated and recycled rows keep it, which holds
		// because rankType does not change after construction.
		if(rankType==1){
			holder.pointView.setTextColor(context.getResources().getColor( R.color.credit_rank_credit_color));
			holder.labelView.setText(context.getResources().getString( R.string.credit_rank_credit));
		}else{
			holder.pointView.setTextColor(context.getResources().getColor( R.color.credit_rank_time_color));
			holder.labelView.setText(context.getResources().getString( R.string.credit_rank_time));
		}
	}
	
	private void bindData(CreditRankViewHolder2 holder, CreditRankOperateInfo info, int position) {
		ImageLoaderHelper.displayImage2(info.getAccountIcon(), holder.avatar, R.drawable.default_avatar, null, null);
		holder.nameView.setText(info.getAccountNickName());
		holder.descView.setText(info.getAccountDesc());
		// The point is turned into a String first, since setText(int) would treat a number as a
		// string resource id.
		holder.pointView.setText(String.valueOf(info.getPoint()));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CreditRankViewHolder2 holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.credit_rank_item_layout, null);
			holder = new CreditRankViewHolder2(this);
			initViews(holder, convertView);
			bindClickListeners(holder);
			// The holder goes under a keyed tag so that the plain tag stays free for the position.
			convertView.setTag(R.id.tag_head, holder);
		} else {
			holder = (CreditRankViewHolder2) convertView
					.getTag(R.id.tag_head);
		}

		if (convertView != null) {
			// Position tags are rewritten on every call because a recycled row may now show
			// another item, and the click listener relies on them.
			convertView.setTag(Integer.valueOf(position));
			holder.avatar.setTag(position);
			holder.avatar.setTag(R.id.tag_head, holder);
			holder.nameView.setTag(position);
			bindData(holder, getItem(position), position);
		}

		return convertView;
	}

}
