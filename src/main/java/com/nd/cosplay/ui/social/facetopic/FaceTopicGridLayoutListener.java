/*
 * Sizes a grid cell once its picture has been laid out. On the first pass the listener unregisters
 * itself. It then applies the picture's measured width as both width and height of the container
 * and the picture, so a cell 240 pixels wide becomes 240 by 240.
 */
package com.nd.cosplay.ui.social.facetopic;

import android.view.ViewTreeObserver;

class FaceTopicGridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FaceTopicGridAdapter adapter;
    final FaceTopicGridViewHolder holder;

    FaceTopicGridLayoutListener(FaceTopicGridAdapter adapter, FaceTopicGridViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onGlobalLayout() {
        if (holder.picture.getViewTreeObserver().isAlive()) {
            holder.picture.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        int width =(int) holder.picture.getMeasuredWidth();
        adapter.setViewSize(holder.container, width, width);
        adapter.setViewSize(holder.picture, width, width);
    }
}
