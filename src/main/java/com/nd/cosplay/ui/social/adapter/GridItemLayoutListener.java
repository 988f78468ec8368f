/*
 * Waits for the first layout of a grid cell image, then unregisters itself and posts a
 * ListRemeasureTask to the UI thread. The adapter's context must be an Activity.
 */
package com.nd.cosplay.ui.social.adapter;

import android.app.Activity;
import android.view.ViewTreeObserver;

class GridItemLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AlbumGridAdapter adapter;
    final ImageViewHolder holder;

    GridItemLayoutListener(AlbumGridAdapter adapter, ImageViewHolder viewHolder) {
        this.adapter = adapter;
        this.holder = viewHolder;
    }

    @Override
    public void onGlobalLayout() {
        if (holder.image.getViewTreeObserver().isAlive()) {
            holder.image.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        ((Activity) adapter.getContext()).runOnUiThread(new ListRemeasureTask(this));
    }
}
