/*
 * Keeps a preview item's views in step with its image loading. While loading, only an animated
 * loading view shows. On failure the fail view replaces it, and on success the image appears. Each
 * callback reads the holder from the view's tag_object tag and does nothing without one;
 * cancellation leaves the views unchanged.
 */
package com.nd.cosplay.ui.topic;

import android.graphics.Bitmap;
import android.view.View;

import com.nd.cosplay.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class TopicPreviewImageLoadingListener implements ImageLoadingListener {
    final TopicPreviewActivity activity;

    TopicPreviewImageLoadingListener(TopicPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        TopicPreviewItemHolder viewHolder = (TopicPreviewItemHolder) view.getTag(R.id.tag_object);
        if (viewHolder != null) {
            viewHolder.image.setVisibility(View.INVISIBLE);
            viewHolder.loadingView.setVisibility(View.VISIBLE);
            // The animation comes from the activity's topic helper, and each later state clears it
            // before hiding the loading view.
            viewHolder.loadingView.startAnimation(activity.topicHelper.getAnimation());
            viewHolder.failView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        TopicPreviewItemHolder viewHolder = (TopicPreviewItemHolder) view.getTag(R.id.tag_object);
        if (viewHolder != null) {
            viewHolder.loadingView.clearAnimation();
            viewHolder.loadingView.setVisibility(View.GONE);
            viewHolder.failView.setVisibility(View.VISIBLE);
            // INVISIBLE instead of GONE keeps the image's space in the layout while the fail view
            // shows.
            viewHolder.image.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        TopicPreviewItemHolder viewHolder = (TopicPreviewItemHolder) view.getTag(R.id.tag_object);
        if (viewHolder != null) {
            viewHolder.loadingView.clearAnimation();
            viewHolder.loadingView.setVisibility(View.GONE);
            viewHolder.failView.setVisibility(View.GONE);
            viewHolder.image.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
