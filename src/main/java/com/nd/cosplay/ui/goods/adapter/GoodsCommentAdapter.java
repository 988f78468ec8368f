/*
 * Binds goods comments to rows that show the commenter's avatar and nickname, the post time, the
 * text, the bought item's options, the purchase time and the first merchant reply. Views are found
 * and listeners attached only when a row is inflated. Recycled rows reuse the CommentViewHolder
 * kept under R.id.viewholder_tag. The avatar and nickname are tagged with the comment so that one
 * shared CommentUserClickListener can open that user's page.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.DateUtils;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.common.widget.CircleImageView;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsComment;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GoodsCommentAdapter extends ListDataAdapter<GoodsComment> {
	
	Context context;	
	private ListView listView;	

	public GoodsCommentAdapter(Context context, ListView listView) {
		this.context = context;		
		this.listView = listView;
	}
	
	/**
	 * Initialized before the constructor body runs; a single listener serves every row.
	 */
	protected View.OnClickListener itemClickListener = new CommentUserClickListener(this);
	
	/**
	 * Called only for a newly inflated row; recycled rows keep the views found here.
	 */
	protected void bindViews(View convertView, CommentViewHolder holder) {
		holder.avatar = (CircleImageView)convertView.findViewById(R.id.comment_avatar);
		holder.nicknameText = (TextView)convertView.findViewById(R.id.comment_nickname);
		holder.createTimeText = (TextView)convertView.findViewById(R.id.comment_createtime);
		holder.contentText = (TextView)convertView.findViewById(R.id.comment_content);
		holder.goodsValueText = (TextView)convertView.findViewById(R.id.comment_goodsvalue);
		holder.buyTimeText = (TextView)convertView.findViewById(R.id.comment_buytime);
		holder.replyText = (TextView)convertView.findViewById(R.id.comment_reply);
	}
	
	protected void bindListeners(CommentViewHolder holder) {
		holder.avatar.setOnClickListener(itemClickListener);
		holder.nicknameText.setOnClickListener(itemClickListener);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.viewpoint_item, null);
			holder = new CommentViewHolder(this);
			convertView.setTag(R.id.viewholder_tag, holder);			
			bindViews(convertView, holder);
			bindListeners(holder);
		}
		else {
			holder = (CommentViewHolder)convertView.getTag(R.id.viewholder_tag);
		}
		if (convertView != null) {
			GoodsComment item = getItem(position);
			// The row's plain tag holds the item, while the holder stays under its own key.
			convertView.setTag(item);
			ImageLoader.getInstance().displayImage(item.getIcon(),holder.avatar, ImageLoaderHelper.defaultOptions(R.drawable.icon_default_avatar));
			holder.nicknameText.setText(item.getNickName());
			// Both dates are parsed with the pattern yyyy-MM-dd HH:mm:ss. The post time keeps
			// hours and minutes, and the purchase time keeps only the date.
			holder.createTimeText.setText(DateUtils.reformatDate(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy年M月dd日 HH:mm"));
			holder.contentText.setText(item.getContent());
			// Option pairs become display text, so "颜色=红;尺码=L" turns into "颜色：红" and "尺码：L" with
			// ten spaces between them. A null value throws here.
			String goodsValue = item.getGoodsValue().replaceAll(";", "          ").replaceAll("=", "：");
			holder.goodsValueText.setText(goodsValue);
			String buyTime = DateUtils.reformatDate(item.getBuyTime(), "yyyy-MM-dd HH:mm:ss", "yyyy年M月dd日");
			holder.buyTimeText.setText(context.getString(R.string.buy_time)+buyTime);
			// Only the first reply is shown, and an empty list hides the line. getReplyList must
			// not return null.
			if(item.getReplyList().size()>0){
				holder.replyText.setVisibility(View.VISIBLE);
				holder.replyText.setText(context.getString(R.string.merchant_reply)+item.getReplyList().get(0).getContent());
			}else{
				holder.replyText.setVisibility(View.GONE);
			}
			// Needed by CommentUserClickListener, which reads the comment from the tapped view's
			// tag.
			holder.avatar.setTag(item);
			holder.nicknameText.setTag(item);
		}
		return convertView;		
	}

}
