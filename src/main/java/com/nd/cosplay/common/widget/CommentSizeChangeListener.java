/*
 * Callback interface that receives new and previous scroll values as four ints.
 */
package com.nd.cosplay.common.widget;

public interface CommentSizeChangeListener {
	public void onScrollChanged(int l, int t, int oldl, int oldt);
}
