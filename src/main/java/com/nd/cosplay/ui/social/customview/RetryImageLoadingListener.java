/*
 * Receives image loader events for a RetryImageView and turns each one into a view-state change
 * posted to the UI thread. Start shows the loading placeholder, failure shows the error area, and
 * completion shows the image. The view's context must be an Activity for the cast used to reach
 * runOnUiThread.
 */
package com.nd.cosplay.ui.social.customview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Image loading callbacks for RetryImageView.
 */
class RetryImageLoadingListener implements ImageLoadingListener {
    final RetryImageView retryImageView;

    RetryImageLoadingListener(RetryImageView retryImageView) {
        this.retryImageView = retryImageView;
    }

    @Override
    public void onLoadingStarted(final String imageUri, final View view) {
        Log.d("RetryImageView", "ImageLoadingStarted: imageUri:" + imageUri);
        ((Activity) retryImageView.getContext()).runOnUiThread(new ShowLoadingRunnable(this));
    }

    @Override
    public void onLoadingFailed(final String imageUri, View view, FailReason failReason) {
        Log.d("RetryImageView", "ImageLoadingFailed: imageUri:" + imageUri + " FailReason:" + failReason.toString());
        ((Activity) retryImageView.getContext()).runOnUiThread(new ShowFailedRunnable(this));
    }

    @Override
    public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
        // The loaded view and bitmap are passed on so the image area can be sized to the bitmap
        // before it becomes visible.
        Log.d("RetryImageView", "ImageLoadingCompleted: imageUri:" + imageUri);
        ((Activity) retryImageView.getContext()).runOnUiThread(new ShowImageRunnable(this, view, loadedImage));
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        // Cancellation only logs, so the last posted state stays on screen.
        Log.d("RetryImageView", "ImageLoadingCancelled: imageUri:" + imageUri);
    }
}
