/*
 * Callback interface that receives the new ScrollState: idle, touch scroll or fling.
 */
package com.nd.cosplay.common.widget;

public interface ScrollStateListener {
	public void onScrollStateChanged(ScrollState scrollState);
}
