/*
 * Opens the commenter's home screen when an avatar or nickname is tapped. The tapped view's tag
 * must hold the GoodsComment, which GoodsCommentAdapter.getView sets on each bind.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.view.View;

import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsComment;

 class CommentUserClickListener implements View.OnClickListener {
	final GoodsCommentAdapter adapter;
	
	CommentUserClickListener(GoodsCommentAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		GoodsComment item = (GoodsComment)v.getTag();
		ActivityUtil.startUserHomeActivity(adapter.context, item.getCommentUin());
	}
}
