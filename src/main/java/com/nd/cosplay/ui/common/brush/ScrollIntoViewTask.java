package com.nd.cosplay.ui.common.brush;

import android.graphics.Rect;
import android.view.View;

/**
 * Runnable so it can be posted and run after layout, when the view's left and right edges hold
 * their final values.
 */
class ScrollIntoViewTask implements Runnable {
    final View view;
    final LayoutBrushSubItems owner;

    ScrollIntoViewTask(LayoutBrushSubItems owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    /**
     * Scrolls the owner's list horizontally just far enough for the view
     * to be fully visible.
     */
    @Override
    public void run() {
        int target = owner.scrollView.getScrollX();
        Rect localBounds = new Rect();
        owner.scrollView.getGlobalVisibleRect(localBounds);
        // Width of the visible part of the scroll view, so target + slopLeft is the right edge of
        // the visible window in content coordinates.
        int slopLeft = localBounds.width();

        int newDistance = 0;
        // Positive distance means scroll left, negative means scroll right; zero leaves the view
        // in place when it already fits or is wider than the window.
        if (view.getLeft() < target) {
            newDistance = target - view.getLeft();
        } else if (view.getRight() > target + slopLeft) {
            newDistance = target + slopLeft - view.getRight();
        }

        // Slide a relative amount
        owner.scrollView.smoothScrollBy(-newDistance, 0);
    }
}
