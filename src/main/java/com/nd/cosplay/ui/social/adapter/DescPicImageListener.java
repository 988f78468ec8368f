/*
 * Drives a description picture cell through its loading states: the spinner runs while loading,
 * the picture shows on success, and the title text replaces it on failure.
 */
package com.nd.cosplay.ui.social.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nd.cosplay.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class DescPicImageListener implements ImageLoadingListener {
    final DescPicAdapter holder;

    DescPicImageListener(DescPicAdapter holder) {
        this.holder = holder;
    }
    /**
     * Cancellation leaves the views as they are.
     */
    @Override
    public void onLoadingCancelled(String imageUri, View v) {
      
    }
    @Override
    public void onLoadingComplete(String imageUri, View v, Bitmap bitmap) {
        // The holder comes from the view_holder_key tag that the adapter puts on the cover image.
        // A view without that tag is left alone.
        DescPicViewHolder holder = (DescPicViewHolder) v.getTag(R.id.view_holder_key);
        if (holder != null) {
	       holder.loadingView.clearAnimation();
	       holder.loadingView.setVisibility(View.GONE);
	       holder.titleView.setVisibility(View.GONE);
	       holder.coverImage.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onLoadingFailed(String imageUri, View v, FailReason failReason) {
        DescPicViewHolder holder = (DescPicViewHolder) v.getTag(R.id.view_holder_key);
        if (holder != null) {
	       holder.loadingView.clearAnimation();
	       holder.loadingView.setVisibility(View.GONE);
	       holder.titleView.setVisibility(View.VISIBLE);
	       // INVISIBLE rather than GONE keeps the cover's space, so the cell size stays the same.
	       holder.coverImage.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    public void onLoadingStarted(String imageUri, View v) {
        DescPicViewHolder holder = (DescPicViewHolder) v.getTag(R.id.view_holder_key);
        if (holder != null) {
	        holder.coverImage.setVisibility(View.INVISIBLE);
	        holder.loadingView.setVisibility(View.VISIBLE);
	        holder.loadingView.startAnimation(this.holder.animation.getAnimation());
        }
    }
}
