/*
 * Smoothly scrolls the scroll view just enough to bring targetView fully into its visible window.
 * For example scrollX 100 and width 300 give a window of 100 to 400; a child at left 60 scrolls it
 * left by 40, one whose right is 450 right by 50.
 */
package com.nd.cosplay.ui.common.decoration;

import android.graphics.Rect;
import android.view.View;

class ScrollToViewRunnable2 implements Runnable {

	final LayoutDecorationSubItems subItems;
	final View targetView;

	ScrollToViewRunnable2(LayoutDecorationSubItems subItems, View targetView) {
		this.subItems = subItems;
		this.targetView = targetView;
	}

	@Override
	public void run() {
		int scrollX = subItems.scrollView.getScrollX();
		final Rect parentRect = new Rect();
		subItems.scrollView.getGlobalVisibleRect(parentRect);
		final int width = parentRect.width();
		final int scrollToLeft = scrollX;
		final int scrollToRight = scrollX + width;
		int dis = 0;
		if (targetView.getLeft() < scrollToLeft) {
			dis = scrollToLeft - targetView.getLeft();
		} else if (targetView.getRight() > scrollToRight) {
			dis = scrollToRight - targetView.getRight();
		}
		subItems.scrollView.smoothScrollBy(-dis, 0);
	}
}
