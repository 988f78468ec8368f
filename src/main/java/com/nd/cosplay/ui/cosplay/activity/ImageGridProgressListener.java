/*
 * Progress listener that writes a 0–100 percentage into one grid cell's progress bar.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class ImageGridProgressListener implements ImageLoadingProgressListener {
    final ImageGridAdapter adapter;
    final ImageGridViewHolder holder;

    ImageGridProgressListener(ImageGridAdapter adapter, ImageGridViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
        // For example, 300 of 1200 gives 25, and 0 of 0 gives NaN, which rounds to 0.
        this.holder.progressBar.setProgress(Math.round(100.0F * (float)current / (float)total));
    }
}
