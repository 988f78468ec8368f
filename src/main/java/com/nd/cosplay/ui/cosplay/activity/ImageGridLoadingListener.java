/*
 * Image-load listener for one grid cell that shows its progress bar while loading and records in
 * the activity's selected array whether the image for its position loaded.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageGridLoadingListener extends SimpleImageLoadingListener {
    final ImageGridAdapter adapter;
    final ImageGridViewHolder holder;
    final int position;

    ImageGridLoadingListener(ImageGridAdapter adapter, ImageGridViewHolder holder, int position) {
        super();
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // The progress is reset to 0 because a reused holder may still show the previous cell's
        // progress.
        this.holder.progressBar.setProgress(0);
        this.holder.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        this.holder.progressBar.setVisibility(View.GONE);
        // A failed load marks the position false and a completed one marks it true; a cancelled
        // load leaves the entry as it was.
        this.adapter.activity.selected[this.position] = false;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        this.holder.progressBar.setVisibility(View.GONE);
        this.adapter.activity.selected[this.position] = true;
    }
}
