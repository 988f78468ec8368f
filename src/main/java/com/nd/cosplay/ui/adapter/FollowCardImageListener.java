/*
 * Switches the loading, failed and thumbnail views of a TopicInfoAdapter row as the image loader
 * reports on a thumbnail. Each callback finds the row's TopicViewHolder2 through the
 * R.id.tag_holder tag on the image view and does nothing when that tag is absent. The start
 * callback runs the adapter's loading animation, and the complete and failed callbacks clear it.
 */
package com.nd.cosplay.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nd.cosplay.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class FollowCardImageListener implements ImageLoadingListener {

    final TopicInfoAdapter adapter;

    /**
     * 构造函数
     */
    FollowCardImageListener(TopicInfoAdapter a) {
        adapter = a;

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        TopicViewHolder2 holder = (TopicViewHolder2) view.getTag(R.id.tag_holder);
        if( holder != null ) {
            holder.loadingView.clearAnimation();
            holder.loadingView.setVisibility(View.GONE);
            holder.failedView.setVisibility(View.GONE);
            holder.thumbnailView.setVisibility(View.VISIBLE);

            // 恢复选择覆盖
            Integer visible = (Integer) holder.selectedIcon.getTag(R.id.tag_orgvisible);
            // The selection icon gets back the visibility saved under R.id.tag_orgvisible before
            // loading hid it. When no value was saved, the icon is shown.
            if( visible != null )
                holder.selectedIcon.setVisibility(visible);
            else
                holder.selectedIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        TopicViewHolder2 holder = (TopicViewHolder2) view.getTag(R.id.tag_holder);
        if( holder != null ) {
            holder.loadingView.clearAnimation();
            holder.loadingView.setVisibility(View.GONE);
            holder.failedView.setVisibility(View.VISIBLE);
            holder.thumbnailView.setVisibility(View.INVISIBLE);
            // On failure the thumbnail and selection icon become INVISIBLE rather than GONE, so
            // they keep their space while the failure text shows.
            holder.selectedIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        TopicViewHolder2 holder = (TopicViewHolder2) view.getTag(R.id.tag_holder);
        if( holder != null ) {
            holder.thumbnailView.setVisibility(View.INVISIBLE);
            holder.selectedIcon.setVisibility(View.INVISIBLE);
            holder.loadingView.setVisibility(View.VISIBLE);
            holder.loadingView.startAnimation(adapter.animationFactory.getAnimation());
            holder.failedView.setVisibility(View.GONE);
        }
    }
}
