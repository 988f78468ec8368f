/*
 * Image-load listener for one folder tile that drives its progress bar: the bar is shown at zero
 * when loading starts and hidden once loading fails or completes.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class FolderImageLoadingListener extends SimpleImageLoadingListener {
    final FolderGridAdapter adapter;
    final FolderViewHolder holder;

    FolderImageLoadingListener(FolderGridAdapter adapter, FolderViewHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // The progress is reset because a reused holder may still show the previous tile's value.
        this.holder.progressBar.setProgress(0);
        this.holder.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        this.holder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        this.holder.progressBar.setVisibility(View.GONE);
    }
}
