/*
 * Scrolls the filter strip horizontally just far enough to bring the target button fully into
 * view. scrollToView posts it on the scroll view.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.graphics.Rect;
import android.view.View;

class ScrollToViewRunnable implements Runnable {
    final CosplayFilterPanel panel;
    final View targetView;

    ScrollToViewRunnable(CosplayFilterPanel panel, View targetView) {
        this.panel = panel;
        this.targetView = targetView;
    }

    @Override
    public void run() {

        if (panel.bottomBar == null || panel.bottomBar.scrollView == null) {
            return;
        }
        int scrollX = panel.bottomBar.scrollView.getScrollX();
        Rect rect = new Rect();
        panel.bottomBar.scrollView.getGlobalVisibleRect(rect);
        int width = rect.width();
        int offset = 0;
        // A hidden left edge gives a positive offset and scrolls left by the gap. A right edge
        // past the view gives a negative one: with scrollX 100, width 300 and right 450, offset is
        // -50, so it scrolls right by 50.
        if (targetView.getLeft() < scrollX)
            offset = scrollX - targetView.getLeft();
        else if (targetView.getRight() > scrollX + width) {
            offset = -offset + (width + scrollX - targetView.getRight());
        }
        panel.bottomBar.scrollView.smoothScrollBy(-offset, 0);
    }
}
