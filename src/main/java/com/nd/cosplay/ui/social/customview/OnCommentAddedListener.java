package com.nd.cosplay.ui.social.customview;

import com.nd.cosplay.ui.social.webapi.jsondata.CommentInfo;

/**
 * Receives each successfully posted comment, with the server's id already set.
 */
public interface OnCommentAddedListener {

	public void onCommentAdded(CommentInfo data);

}
