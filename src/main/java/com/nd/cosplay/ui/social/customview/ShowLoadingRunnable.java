/*
 * Switches a RetryImageView to its loading state, showing the placeholder area with the animation
 * that the view's thumbHelper supplies.
 */
package com.nd.cosplay.ui.social.customview;

import android.app.Activity;
import android.util.Log;
import android.view.View;

class ShowLoadingRunnable implements Runnable {
    final RetryImageLoadingListener listener;

    ShowLoadingRunnable(RetryImageLoadingListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Returns early for a finishing activity, as the other state runnables do.
        if (((Activity) listener.retryImageView.getContext()).isFinishing()) {
            Log.w("RetryImageView", "the activity is finishing.");
            return;
        }

        listener.retryImageView.container.setVisibility(View.GONE);
        listener.retryImageView.errorContainer.setVisibility(View.GONE);
        listener.retryImageView.imageContainer.setVisibility(View.VISIBLE);
        // This animation keeps running until the failed or image state clears it.
        listener.retryImageView.placeholderImage.startAnimation(listener.retryImageView.thumbHelper.getAnimation());
    }
}
