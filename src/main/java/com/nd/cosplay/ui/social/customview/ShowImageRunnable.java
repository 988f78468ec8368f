/*
 * Switches a RetryImageView to show its loaded bitmap, after sizing the image view to the bitmap's
 * dimensions.
 */
package com.nd.cosplay.ui.social.customview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

class ShowImageRunnable implements Runnable {
    final RetryImageLoadingListener listener;
    final View imageView;
    final Bitmap bitmap;

    ShowImageRunnable(RetryImageLoadingListener listener, View view, Bitmap bitmap) {
        this.listener = listener;
        this.imageView = view;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (((Activity) listener.retryImageView.getContext()).isFinishing()) {
            Log.w("RetryImageView", "the activity is finishing.");
            return;
        }

        // Layout is fitted to the bitmap size before the container is shown. A null bitmap would
        // throw here.
        listener.retryImageView.autoFitLayout(imageView, bitmap.getWidth(), bitmap.getHeight());
        listener.retryImageView.placeholderImage.clearAnimation();
        listener.retryImageView.imageContainer.setVisibility(View.GONE);
        listener.retryImageView.errorContainer.setVisibility(View.GONE);
        listener.retryImageView.container.setVisibility(View.VISIBLE);
        // Both the container and the image are invalidated so that the new layout and bitmap are
        // redrawn.
        listener.retryImageView.container.invalidate();
        listener.retryImageView.image.invalidate();
    }
}
