/*
 * Progress listener that turns the loaded and total counts into a 0–100 value on a folder tile's
 * progress bar.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class FolderImageProgressListener implements ImageLoadingProgressListener {
    final FolderGridAdapter adapter;
    final FolderViewHolder holder;

    FolderImageProgressListener(FolderGridAdapter adapter, FolderViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
        // For example, 512 of 2048 gives 25, and 0 of 0 gives NaN, which Math.round turns into 0.
        this.holder.progressBar.setProgress(Math.round(100.0F * (float)current / (float)total));
    }
}
