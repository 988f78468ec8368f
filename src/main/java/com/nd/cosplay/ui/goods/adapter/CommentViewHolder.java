/*
 * Caches one comment row's child views. GoodsCommentAdapter looks them up only when the row is
 * inflated and reuses them when the row is recycled.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.widget.TextView;

import com.nd.cosplay.common.widget.CircleImageView;

 class CommentViewHolder  {
	final GoodsCommentAdapter adapter;
	
	CircleImageView avatar;
	TextView nicknameText;	
	TextView createTimeText;	
	TextView contentText;
	TextView goodsValueText;
	TextView buyTimeText;
	TextView replyText;

	CommentViewHolder(GoodsCommentAdapter adapter) {
		this.adapter = adapter;
	}
}
