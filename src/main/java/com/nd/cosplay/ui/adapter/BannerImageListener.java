/*
 * Switches a banner cell between its loading, failed and loaded states as Universal Image Loader
 * callbacks arrive. Each callback reads the BannerViewHolder stored under R.id.TagViewHolder on
 * the view being loaded, and does nothing when that tag is absent. When loading starts, the image
 * and all three badges are hidden and the loading icon is shown. On failure the error text is
 * shown instead. On completion the image appears and each badge goes back to a visibility saved
 * earlier under R.id.TagViewBeforeHide, or to a default when none was saved.
 */
package com.nd.cosplay.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nd.cosplay.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * banner加载图像的listener
 *
 */
class BannerImageListener implements ImageLoadingListener {
    final TopicCategoryAdapter2 adapter;

    BannerImageListener(TopicCategoryAdapter2 adapter) {
        this.adapter = adapter;
    }

    /**
     * Cancellation changes nothing, so the cell keeps the state that onLoadingStarted gave it.
     */
    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Any value stored under this tag must be a BannerViewHolder, or the cast throws
        // ClassCastException.
        BannerViewHolder holder = (BannerViewHolder) view.getTag(R.id.TagViewHolder);
        if (holder != null) {
            holder.loadingIcon.setVisibility(View.GONE);
            holder.errorText.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);

            // The saved tag must be an Integer visibility constant. For example, a saved View.GONE
            // keeps the left badge hidden after the image arrives. With nothing saved, the left
            // badge defaults to VISIBLE, while the centre and right badges default to GONE.
            Integer tmp = (Integer) holder.badgeLeft.getTag(R.id.TagViewBeforeHide);
            if (tmp != null) {
                holder.badgeLeft.setVisibility(tmp);
            } else {
                holder.badgeLeft.setVisibility(View.VISIBLE);
            }
            tmp = (Integer) holder.badgeView.getTag(R.id.TagViewBeforeHide);
            if (tmp != null) {
                holder.badgeView.setVisibility(tmp);
            } else {
                holder.badgeView.setVisibility(View.GONE);
            }
            tmp = (Integer) holder.badgeRight.getTag(R.id.TagViewBeforeHide);
            if (tmp != null) {
                holder.badgeRight.setVisibility(tmp);
            } else {
                holder.badgeRight.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        BannerViewHolder holder = (BannerViewHolder) view.getTag(R.id.TagViewHolder);
        if (holder != null) {
            holder.loadingIcon.setVisibility(View.GONE);
            holder.errorText.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the image's layout space, unlike GONE. The badges stay hidden until
            // a later load completes.
            holder.image.setVisibility(View.INVISIBLE);
            holder.badgeView.setVisibility(View.INVISIBLE);
            holder.badgeLeft.setVisibility(View.INVISIBLE);
            holder.badgeRight.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        BannerViewHolder holder = (BannerViewHolder) view.getTag(R.id.TagViewHolder);
        if (holder != null) {
            holder.image.setVisibility(View.INVISIBLE);
            holder.badgeView.setVisibility(View.INVISIBLE);
            holder.badgeLeft.setVisibility(View.INVISIBLE);
            holder.badgeRight.setVisibility(View.INVISIBLE);
            holder.loadingIcon.setVisibility(View.VISIBLE);
            holder.errorText.setVisibility(View.GONE);

        }
    }
}
