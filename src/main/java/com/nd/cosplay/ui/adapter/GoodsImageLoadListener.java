/*
 * Switches a grid row between its loading, failed and loaded states as an image load goes on. The
 * started, failed and complete callbacks each look up the GoodsViewHolder stored on the target
 * view under view_tag_id_holder, and return at once when there is none. On success the badge gets
 * back the visibility that GoodsGridAdapter stored under view_tag_id_visible.
 */
package com.nd.cosplay.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nd.cosplay.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class GoodsImageLoadListener implements ImageLoadingListener {
    final GoodsGridAdapter adapter;

    GoodsImageLoadListener(GoodsGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        GoodsViewHolder holder = (GoodsViewHolder) view.getTag(R.id.view_tag_id_holder);
        if (null == holder) {
            return;
        }

        holder.image.setVisibility(View.INVISIBLE);
        holder.badgeView.setVisibility(View.INVISIBLE);

        holder.loadingView.setVisibility(View.VISIBLE);
        // The spinner animation comes from the adapter's shared LoadingAnimation and keeps running
        // until a failure or a completion clears it.
        holder.loadingView.startAnimation(adapter.animationHelper.getAnimation());

        holder.failView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        GoodsViewHolder holder = (GoodsViewHolder) view.getTag(R.id.view_tag_id_holder);
        if (null == holder) {
            return;
        }

        holder.loadingView.clearAnimation();
        holder.loadingView.setVisibility(View.GONE);
        holder.failView.setVisibility(View.VISIBLE);

        // Picture and badge stay hidden, so only the failure text shows; clicking that text
        // retries the load.
        holder.image.setVisibility(View.INVISIBLE);
        holder.badgeView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        GoodsViewHolder holder = (GoodsViewHolder) view.getTag(R.id.view_tag_id_holder);
        if (null == holder) {
            return;
        }

        holder.loadingView.clearAnimation();
        holder.loadingView.setVisibility(View.GONE);
        holder.failView.setVisibility(View.GONE);

        holder.image.setVisibility(View.VISIBLE);

        Integer visibleInt = (Integer) holder.badgeView.getTag(R.id.view_tag_id_visible);
        if (null != visibleInt) {
            holder.badgeView.setVisibility(visibleInt.intValue());
        } else {
            holder.badgeView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

}
