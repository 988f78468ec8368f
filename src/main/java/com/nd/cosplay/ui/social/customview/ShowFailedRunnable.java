/*
 * Switches a RetryImageView to its error state, hiding the image and loading areas and showing the
 * error area.
 */
package com.nd.cosplay.ui.social.customview;

import android.app.Activity;
import android.util.Log;
import android.view.View;

class ShowFailedRunnable implements Runnable {
    final RetryImageLoadingListener listener;

    ShowFailedRunnable(RetryImageLoadingListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Skipped when the activity is finishing, so views of a closing screen are not touched.
        if (((Activity) listener.retryImageView.getContext()).isFinishing()) {
            Log.w("RetryImageView", "the activity is finishing.");
            return;
        }

        listener.retryImageView.container.setVisibility(View.GONE);
        // Stops the placeholder animation that ShowLoadingRunnable started.
        listener.retryImageView.placeholderImage.clearAnimation();
        listener.retryImageView.imageContainer.setVisibility(View.GONE);
        listener.retryImageView.errorContainer.setVisibility(View.VISIBLE);
    }
}
