/*
 * Drives each preview page's loading indicator from image loader callbacks. The indicator is shown
 * and animated when loading starts, then stopped and hidden on completion or failure. It is found
 * by id in the parent of the loaded image view, which lets one listener instance serve all pages.
 * A throwaway PreviewViewHolder carries the lookup. The image view must sit directly in a layout
 * that also contains album_pic_loading, or the lookup returns null.
 */
package com.nd.cosplay.ui.goods;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.common.LoadingAnimation;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class PreviewImageLoadingListener extends SimpleImageLoadingListener {
    final ImagePreviewPagerAdapter adapter;

    PreviewImageLoadingListener(ImagePreviewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        View parent = (View) view.getParent();
        PreviewViewHolder holder = new PreviewViewHolder(this.adapter);
        holder.loadingIndicator = (ImageView) parent.findViewById(R.id.album_pic_loading);
        holder.loadingIndicator.setVisibility(8);
        holder.loadingIndicator.clearAnimation();
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        View parent = (View) view.getParent();
        PreviewViewHolder holder = new PreviewViewHolder(this.adapter);
        holder.loadingIndicator = (ImageView) parent.findViewById(R.id.album_pic_loading);
        holder.loadingIndicator.setVisibility(8);
        holder.loadingIndicator.clearAnimation();
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        View parent = (View) view.getParent();
        PreviewViewHolder holder = new PreviewViewHolder(this.adapter);
        holder.loadingIndicator = (ImageView) parent.findViewById(R.id.album_pic_loading);
        holder.loadingIndicator.setVisibility(0);
        // A new LoadingAnimation is created on each start; completion or failure clears it.
        holder.loadingIndicator.startAnimation(new LoadingAnimation().getAnimation());
    }
}
