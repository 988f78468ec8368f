/*
 * Keeps a grid cell's picture, loading indicator and error text in step with Universal Image
 * Loader's progress. Each callback reads the FaceTopicGridViewHolder stored on the loaded view
 * under R.id.imv_paster_thumbnail and does nothing if that tag is absent. Start shows only the
 * loading indicator, completion shows only the picture, and failure shows only the error text.
 */
package com.nd.cosplay.ui.social.facetopic;

import android.graphics.Bitmap;
import android.view.View;

import com.nd.cosplay.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class FaceTopicImageLoadingListener implements ImageLoadingListener {
    final FaceTopicGridAdapter adapter;
    FaceTopicImageLoadingListener(FaceTopicGridAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * A cancelled load leaves the views as onLoadingStarted set them.
     */
    @Override
    public void onLoadingCancelled(final String imageUri, final View view) {
    }

    @Override
    public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
        FaceTopicGridViewHolder gridHolder = (FaceTopicGridViewHolder)view.getTag(R.id.imv_paster_thumbnail);
        if (gridHolder != null)
        {
            gridHolder.loadingView.setVisibility(View.GONE);
            gridHolder.errorText.setVisibility(View.GONE);
            gridHolder.picture.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadingFailed(final String imageUri, final View view, final FailReason failReason) {
        FaceTopicGridViewHolder gridHolder = (FaceTopicGridViewHolder)view.getTag(R.id.imv_paster_thumbnail);
        if (gridHolder != null) {
            gridHolder.loadingView.setVisibility(View.GONE);
            gridHolder.errorText.setVisibility(View.VISIBLE);
            gridHolder.picture.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onLoadingStarted(final String imageUri, final View view) {
        FaceTopicGridViewHolder gridHolder = (FaceTopicGridViewHolder)view.getTag(R.id.imv_paster_thumbnail);
        if (gridHolder != null) {
            // INVISIBLE rather than GONE keeps the picture's place in the layout while the
            // indicator shows.
            gridHolder.picture.setVisibility(View.INVISIBLE);
            gridHolder.loadingView.setVisibility(View.VISIBLE);
            gridHolder.errorText.setVisibility(View.GONE);
        }
    }
}
