/*
 * Scrolls the items' horizontal scroll view just enough to bring a given view fully into sight,
 * and records the correction in items.pendingIndex.
 */
package com.nd.cosplay.ui.cosplay.ui;

import android.graphics.Rect;
import android.view.View;

class BMScrollRunnable implements Runnable {
    final LayoutBottom_BMSubItems items;
    final View view;

    BMScrollRunnable(LayoutBottom_BMSubItems items, View view) {
        this.items = items;
        this.view = view;
    }

    @Override
    public void run() {
        int centerX = items.scrollView.getScrollX();
        Rect rect = new Rect();
        items.scrollView.getGlobalVisibleRect(rect);
        // halfX is the whole visible width, so the visible window in content coordinates runs from
        // centerX to centerX + halfX.
        int halfX = rect.width();

        // Example: scrollX 200, width 600 and view left 150 give 50 and a scroll by -50. A view
        // right of 900 gives 800 - 900 = -100 and a scroll by +100. A fully visible view gives 0.
        items.pendingIndex = 0;
        if (view.getLeft() < centerX) {
            items.pendingIndex = centerX - view.getLeft();
        } else if (view.getRight() > centerX + halfX) {
            items.pendingIndex = centerX + halfX - view.getRight();
        }

        items.scrollView.smoothScrollBy(-items.pendingIndex, 0);
    }
}
