/*
 * Keeps a picture row's photo, loading indicator and error views in step with an image load. Each
 * callback finds the row's GoodsPicViewHolder under the tag_view_holder key of the target view and
 * does nothing if none is there. The fade animation comes from the owning GoodsInfoAdapter.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nd.cosplay.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class GoodsImageLoadListener implements ImageLoadingListener {

    final GoodsInfoAdapter owner;

    GoodsImageLoadListener(GoodsInfoAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        GoodsPicViewHolder holder = (GoodsPicViewHolder) view
                .getTag(R.id.tag_view_holder);
        if (holder != null) {
            // INVISIBLE rather than GONE keeps the photo's space reserved in the layout while
            // loading.
            holder.photoView.setVisibility(View.INVISIBLE);
            holder.loadingView.setVisibility(View.VISIBLE);
            holder.loadingView
                    .startAnimation(owner.fadeAnimation.getAnimation());
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view,
                                FailReason failReason) {
        GoodsPicViewHolder holder = (GoodsPicViewHolder) view
                .getTag(R.id.tag_view_holder);
        if (holder != null) {
            // The animation is cleared before the loading view is hidden, so it stops rather than
            // keep running.
            holder.loadingView.clearAnimation();
            holder.loadingView.setVisibility(View.GONE);
            holder.errorView.setVisibility(View.VISIBLE);
            holder.photoView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        GoodsPicViewHolder holder = (GoodsPicViewHolder) view
                .getTag(R.id.tag_view_holder);
        if (holder != null) {
            holder.loadingView.clearAnimation();
            holder.loadingView.setVisibility(View.GONE);
            holder.errorView.setVisibility(View.GONE);
            holder.photoView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A cancelled load leaves the views as onLoadingStarted set them.
     */
    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        // Nothing to do
    }
}
