/*
 * Smoothly scrolls the items' scroll view so pendingView is centered, using the same offset as
 * BMCenterDelayedRunnable, then clears pendingView.
 */
package com.nd.cosplay.ui.cosplay.ui;

class BMCenterRunnable implements Runnable {
    final LayoutBottom_BMSubItems items;

    BMCenterRunnable(LayoutBottom_BMSubItems items) {
        this.items = items;
    }

    @Override
    public void run() {
        // pendingView must be set before this runs; unlike the delayed variant there is no null
        // check here.
        int centerSize = items.scrollView.getMeasuredWidth();
        int itemW = items.pendingView.getMeasuredWidth();

        int dstX = items.pendingView.getLeft() - (centerSize / 2 - itemW / 2);
        items.scrollView.smoothScrollTo(dstX, 0);
        items.pendingView = null;
    }
}
