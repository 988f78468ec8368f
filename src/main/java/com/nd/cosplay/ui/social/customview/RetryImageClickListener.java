/*
 * Dispatches clicks on the parts of a RetryImageView. Each action passes the view's position to a
 * listener supplied by the caller when one is set, and otherwise falls back to built-in behavior.
 */
package com.nd.cosplay.ui.social.customview;

import android.util.Log;
import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.activity.ImagePreviewActivity;

import java.util.ArrayList;

/**
 * Click handling for RetryImageView.
 */
class RetryImageClickListener implements View.OnClickListener {
    final RetryImageView retryImageView;

    RetryImageClickListener(RetryImageView retryImageView) {
        this.retryImageView = retryImageView;
    }

    @Override
    public void onClick(View v) {
        // Position is read once per click and passed to whichever handler runs.
        final int position = retryImageView.position;
        switch (v.getId()) {
            case R.id.retry_text:
                // The retry button starts the image load again; the tag is cleared first, or refresh
                // would skip the path it already holds.
                retryImageView.image.setTag(null);
                retryImageView.refresh();
                break;
            case R.id.retry_image_view:
                // Without a custom listener, tapping the image opens ImagePreviewActivity with a
                // one-item list holding the current picture path. A null path makes the tap a
                // no-op.
                if (retryImageView.onImageClickListener != null)
                    retryImageView.onImageClickListener.onClick(position);
                else {
                    Log.d("RetryImageView", "browse one picture:" + retryImageView.getPicturePath());
                    if (retryImageView.getPicturePath() != null) {
                        ArrayList<String> pictures = new ArrayList<>();
                        pictures.add(retryImageView.getPicturePath());
                        ImagePreviewActivity.launch(retryImageView.getContext(), pictures, position, true);
                    }
                }
                break;
            case R.id.browse_button:
                // Same fallback as an image tap, except that the log line is written only when a
                // path exists.
                if (retryImageView.onBrowseClickListener != null)
                    retryImageView.onBrowseClickListener.onClick(position);
                else {
                    if (retryImageView.getPicturePath() != null) {
                        Log.d("RetryImageView", "browse one picture:" + retryImageView.getPicturePath());
                        ArrayList<String> pictures = new ArrayList<String>();
                        pictures.add(retryImageView.getPicturePath());
                        ImagePreviewActivity.launch(retryImageView.getContext(), pictures, position, true);
                    }
                }
                break;
            case R.id.goto_mall_button:
                // The mall button has no fallback, so with no listener set the click is ignored.
                if (retryImageView.onGotoMallClickListener != null)
                    retryImageView.onGotoMallClickListener.onClick(position);
                break;
        }
    }
}
