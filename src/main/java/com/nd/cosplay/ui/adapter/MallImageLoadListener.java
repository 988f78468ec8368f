/*
 * Drives the loading state of a credit-mall topic cell from image loader callbacks. Each callback
 * finds the cell's MallTopicViewHolder in the R.id.TagViewHolder tag of the loading view and
 * ignores views without that tag. When loading starts, the image is hidden and a spinning progress
 * icon is shown. Completion hides the spinner and error text and shows the image. Failure swaps
 * the image for the error text.
 */
package com.nd.cosplay.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nd.cosplay.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class MallImageLoadListener implements ImageLoadingListener {

    final CreditMallTopicAdapter adapter;

    MallImageLoadListener(CreditMallTopicAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Cancellation changes nothing, so the cell keeps its started state.
     */
    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        MallTopicViewHolder holder = (MallTopicViewHolder) view.getTag(R.id.TagViewHolder);
        if (holder != null) {
            // Clearing first stops the rotation started in onLoadingStarted before the icon is
            // hidden.
            holder.progress.clearAnimation();
            holder.progress.setVisibility(View.GONE);
            holder.errorText.setVisibility(View.GONE);

            holder.image.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        MallTopicViewHolder holder = (MallTopicViewHolder) view.getTag(R.id.TagViewHolder);
        if (holder != null) {
            holder.progress.clearAnimation();
            holder.progress.setVisibility(View.GONE);
            holder.errorText.setVisibility(View.VISIBLE);
            // The error text stays visible; tapping it runs MallPreviewClickListener, which
            // reloads the image.
            holder.image.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        MallTopicViewHolder holder = (MallTopicViewHolder) view.getTag(R.id.TagViewHolder);
        if (holder != null) {
            holder.image.setVisibility(View.INVISIBLE);
            holder.progress.setVisibility(View.VISIBLE);
            // The animation comes from the owning adapter's LoadingAnimation on each start.
            holder.progress.startAnimation(adapter.animationProvider.getAnimation());
            holder.errorText.setVisibility(View.GONE);
        }
    }
}
