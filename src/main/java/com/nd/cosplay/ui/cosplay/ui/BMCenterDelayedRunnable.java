/*
 * Runs after BMWidthRunnable resizes the spacer buttons. It jumps the scroll view so the pending
 * item sits centered, then clears pendingView so a later run does nothing.
 */
package com.nd.cosplay.ui.cosplay.ui;

class BMCenterDelayedRunnable implements Runnable {
    final BMWidthRunnable parent;

    BMCenterDelayedRunnable(BMWidthRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.items.pendingView != null) {
            int centerSize = parent.items.scrollView.getMeasuredWidth();
            int itemW = parent.items.pendingView.getMeasuredWidth();

            // Example: scroll width 720, item width 120 and item left 900 give 900 - (360 - 60) =
            // 600.
            int dstX = parent.items.pendingView.getLeft() - (centerSize / 2 - itemW / 2);
            parent.items.scrollView.scrollTo(dstX, 0);
            parent.items.pendingView = null;
        }
    }
}
