/*
 * Deferred task that scrolls the selector's strip sideways by the smallest amount that brings the
 * target button fully into view. It does nothing once the strip or its scroll view is gone.
 */
package com.nd.cosplay.ui.common.decoration;

import android.graphics.Rect;
import android.view.View;

class ScrollToViewRunnable implements Runnable {
	final DecorationSelector owner;
	final View target;
	
	ScrollToViewRunnable(DecorationSelector selector,
			View view) {
		owner = selector;
		target = view;
	}

	@Override
	public void run() {
		if (owner.subItemsView == null || owner.subItemsView.scrollView == null) return;
		
	    int scrollX = owner.subItemsView.scrollView.getScrollX();
	    Rect r = new Rect();
	    owner.subItemsView.scrollView.getGlobalVisibleRect(r);
	    int screenW = r.width();
	    int offsetH = 0;
	    if (target.getLeft() < scrollX) {
	        offsetH = scrollX - target.getLeft();
	    } else if (target.getRight() > scrollX + screenW) {
	        offsetH = (scrollX + screenW) - target.getRight();
	    }
	    // offsetH is positive when the target sticks out on the left and negative on the right;
	    // for example, scrollX 300 and left 250 give 50, so it scrolls by -50.
	    owner.subItemsView.scrollView.smoothScrollBy(-offsetH, 0);
		
	} 
}
