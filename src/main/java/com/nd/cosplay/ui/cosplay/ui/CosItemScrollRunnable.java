/*
 * Scrolls the background sub-items' scroll view by the smallest amount that brings one view fully
 * into the visible window, without writing any shared state.
 */
package com.nd.cosplay.ui.cosplay.ui;

import android.graphics.Rect;
import android.view.View;

class CosItemScrollRunnable implements Runnable {
    final LayoutBottom_BGSubItems items;
    final View view;

    CosItemScrollRunnable(LayoutBottom_BGSubItems items, View view) {
        this.items = items;
        this.view = view;
    }

    @Override
    public void run() {
        int centerX = items.scrollView.getScrollX();
        Rect rect = new Rect();
        items.scrollView.getGlobalVisibleRect(rect);
        // halfX is the full visible width; the window spans scrollX to scrollX + halfX.
        int halfX = rect.width();

        // Example: scrollX 300, width 500 and view right 900 give posX = 800 - 900 = -100, so the
        // list scrolls by +100. A fully visible view leaves posX at 0.
        int posX = 0;
        if (view.getLeft() < centerX) {
            posX = centerX - view.getLeft();
        } else if (view.getRight() > centerX + halfX) {
            posX = centerX + halfX - view.getRight();
        }

        items.scrollView.smoothScrollBy(-posX, 0);
    }
}
