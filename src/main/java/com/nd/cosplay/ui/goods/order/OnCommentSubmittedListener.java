/*
 * Callback fired after the server accepts a comment; CommentSubmittedHandler implements it.
 */
package com.nd.cosplay.ui.goods.order;

public interface OnCommentSubmittedListener {
	public void onCommentSubmitted();
}
