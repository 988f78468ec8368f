/*
 * Callback interface through which ResizeRelativeLayout passes on each of its size changes.
 */
package com.nd.cosplay.common.widget;

public interface OnSizeChangedListener {
	/**
	 * Receives the new and old width and height of the watched view.
	 */
	public void onSizeChanged(int w, int h, int oldw, int oldh);
}
