/*
 * Switches a card between an animated cover, its loaded image and a fallback caption as the image
 * loader reports progress, using the card holder stored under the HolderDataTag key of the loaded
 * view and the owner's helper for the animation.
 */
package com.nd.cosplay.ui.social.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nd.cosplay.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ThumbnailLoadingListener implements ImageLoadingListener {
    final ActivityListActivity owner;

    ThumbnailLoadingListener(ActivityListActivity owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        CardViewHolder holder = (CardViewHolder)view.getTag(R.id.HolderDataTag);
        if(holder!=null) {
            // INVISIBLE keeps the image's space so the card keeps its size while the cover
            // animates.
            holder.image.setVisibility(View.INVISIBLE);
            holder.cover.setVisibility(View.VISIBLE);
            holder.cover.startAnimation(owner.helper.getAnimation());
        }
    }
    @Override
    public void onLoadingFailed(String imageUri, View view,
                                FailReason failReason) {
        CardViewHolder holder = (CardViewHolder)view.getTag(R.id.HolderDataTag);
        if(holder!=null) {
            // On failure the cover stops and hides and the caption appears in place of the image.
            holder.cover.clearAnimation();
            holder.cover.setVisibility(View.GONE);
            holder.caption.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.INVISIBLE);
        }

    }
    @Override
    public void onLoadingComplete(String imageUri, View view,
                                  Bitmap loadedImage) {
        CardViewHolder holder = (CardViewHolder)view.getTag(R.id.HolderDataTag);
        if (holder != null) {
            holder.cover.clearAnimation();
            holder.cover.setVisibility(View.GONE);
            holder.caption.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Cancellation changes nothing, so the card stays as the started callback left it.
     */
    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
