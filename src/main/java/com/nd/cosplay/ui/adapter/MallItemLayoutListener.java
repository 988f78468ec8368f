/*
 * Sizes credit-mall topic cells after layout. The first callback from any cell stores the image
 * width and footer height in CreditMallTopicAdapter's static fields and resizes the grid to one
 * cell's height. Every callback then squares its own image and overlay to the shared size.
 */
package com.nd.cosplay.ui.adapter;

import android.view.ViewTreeObserver;

class MallItemLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final CreditMallTopicAdapter adapter;

    final MallTopicViewHolder holder;

    MallItemLayoutListener(CreditMallTopicAdapter adapter, MallTopicViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener makes it run once per cell. The isAlive check matters because
        // removing a listener from a dead observer throws IllegalStateException.
        if (holder.image.getViewTreeObserver().isAlive()) {
            holder.image.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        if (!CreditMallTopicAdapter.imageSizeReady) {
            CreditMallTopicAdapter.imageSizeReady = true;
            // Example: an image 200 px wide with a 40 px footer gives imageSize 200 and itemHeight
            // 240, and the grid keeps its measured width.
            CreditMallTopicAdapter.imageSize = holder.image.getMeasuredWidth();
            int footerHeight = holder.footer.getMeasuredHeight();
            CreditMallTopicAdapter.itemWidth = adapter.gridView.getMeasuredWidth();
            CreditMallTopicAdapter.itemHeight = CreditMallTopicAdapter.imageSize + footerHeight;
            adapter.setViewSize(adapter.gridView, CreditMallTopicAdapter.itemWidth, CreditMallTopicAdapter.itemHeight);
            adapter.gridView.invalidate();
        }

        adapter.setViewSize(holder.overlay, CreditMallTopicAdapter.imageSize, CreditMallTopicAdapter.imageSize);
        adapter.setViewSize(holder.image, CreditMallTopicAdapter.imageSize, CreditMallTopicAdapter.imageSize);
        holder.image.invalidate();
    }
}
