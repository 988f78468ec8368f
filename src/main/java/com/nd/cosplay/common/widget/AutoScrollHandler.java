/*
 * Drives auto-scrolling of the pager. A message with code 0 moves the pager to its next page and
 * then restarts auto-scroll with the pager's autoScrollInterval. Any other message code is
 * ignored.
 */
package com.nd.cosplay.common.widget;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

/**
 * 自动滚动动画。
 */
@SuppressLint("HandlerLeak")
class AutoScrollHandler extends Handler {
	/**
	 * 引用的自动滚动控件。
	 */
	final InfiniteAutoScollViewPager pager;

	/**
	 * 创建一个自动滚动动画。
	 * 
	 * @param pager
	 *            引用的自动滚动控件。
	 */
	AutoScrollHandler(InfiniteAutoScollViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			pager.scrollToNextPage();
			pager.startAutoScroll(pager.autoScrollInterval);
			break;
		default:
			break;
		}
	}
}
