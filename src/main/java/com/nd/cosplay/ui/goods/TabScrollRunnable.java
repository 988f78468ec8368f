/*
 * Scrolls the tab strip so the given tab's centre lines up with the centre of the strip's visible
 * area.
 */
package com.nd.cosplay.ui.goods;

import android.view.View;

/**
 * 自定义runnable,解决tab滚动选定按钮
 * 
 * */
class TabScrollRunnable implements Runnable {
	final PeripheralMallFragment fragment;
	final View view;

	TabScrollRunnable(PeripheralMallFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void run() {
		int scrollX = this.fragment.tabScrollView.getWidth() / 2;
		int bias = this.fragment.tabScrollView.getScrollX();
		// For example, width 400 gives centre 200; with scrollX 100, tab left 500 and width 80, dx
		// = (540 - 100) - 200 = 240.
		int dx = ((this.view.getLeft() + (this.view.getWidth() / 2)) - bias)
				- scrollX;

		this.fragment.tabScrollView.smoothScrollBy(dx, 0);
	}
}
