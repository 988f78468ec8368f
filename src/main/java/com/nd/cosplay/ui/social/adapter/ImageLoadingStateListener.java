/*
 * Tracks image loads for the three album slots of a discovery card and switches each slot between
 * its picture, progress view and error text. Every callback reads the CategoryViewHolder3 stored
 * under view_holder on the loaded view, then picks the slot by that view's id. When a load starts,
 * the picture is hidden and the progress view animates. On completion the animation stops and the
 * picture shows, and on failure it stops and the error text shows for RetryImageClickListener to
 * handle.
 */
package com.nd.cosplay.ui.social.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nd.cosplay.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadingStateListener implements ImageLoadingListener {
    final DiscoveryCategoryAdapter adapter;
    ImageLoadingStateListener( DiscoveryCategoryAdapter discoverycategoryadapter) {
        adapter = discoverycategoryadapter;
    }

    @Override
    public void onLoadingCancelled( String s, View view) {
    }

    @Override
    public void onLoadingComplete( String s, View view, Bitmap bitmap) {
        // Views without a holder tag are ignored.
        CategoryViewHolder3 holder = (CategoryViewHolder3) view.getTag(R.id.view_holder);
        if (holder == null) {
            return;
        }
        // Any other view id falls to default and changes nothing.
        switch (view.getId()) {
            default:
                break;
            case R.id.album_pic_3:
                holder.progress3.clearAnimation();
                // clearAnimation runs before hiding, so the progress animation stops rather than
                // keep running on a view that is gone.
                holder.progress3.setVisibility(view.GONE);
                holder.errorText3.setVisibility(view.GONE);
                holder.picture3.setVisibility(view.VISIBLE);
                break;
            case R.id.album_pic_2:
                holder.progress2.clearAnimation();
                holder.progress2.setVisibility(view.GONE);
                holder.errorText2.setVisibility(view.GONE);
                holder.picture2.setVisibility(view.VISIBLE);
                break;
            case R.id.album_pic_1:
                holder.progress1.clearAnimation();
                holder.progress1.setVisibility(view.GONE);
                holder.errorText1.setVisibility(view.GONE);
                holder.picture1.setVisibility(view.VISIBLE);
                break;
        }
    }

    @Override
    public void onLoadingFailed( String s, View view, FailReason failreason) {
        CategoryViewHolder3 holder = (CategoryViewHolder3) view.getTag(R.id.view_holder);
        if(holder == null){
            return;
        }
        switch(view.getId()){
            case R.id.album_pic_1:
                holder.progress1.clearAnimation();
                holder.progress1.setVisibility(view.GONE);
                // INVISIBLE keeps the picture's space in the layout, unlike the GONE used for the
                // progress view.
                holder.picture1.setVisibility(view.INVISIBLE);
                holder.errorText1.setVisibility(view.VISIBLE);
                break;
            case R.id.album_pic_2:
                holder.progress2.clearAnimation();
                holder.progress2.setVisibility(view.GONE);
                holder.picture2.setVisibility(view.INVISIBLE);
                holder.errorText2.setVisibility(view.VISIBLE);
                break;
            case R.id.album_pic_3:
                holder.progress3.clearAnimation();
                holder.progress3.setVisibility(view.GONE);
                holder.picture3.setVisibility(view.INVISIBLE);
                holder.errorText3.setVisibility(view.VISIBLE);
                break;
        }
    }

    @Override
    public void onLoadingStarted( String s, View view) {
        CategoryViewHolder3 holder = (CategoryViewHolder3) view.getTag(R.id.view_holder);

        if(holder != null) {
            switch(view.getId()) {
                case R.id.album_pic_1:
                    // The picture stays hidden during the load. Only onLoadingComplete shows it
                    // again; after a failure it stays hidden behind the error text.
                    holder.picture1.setVisibility(view.INVISIBLE);
                    holder.progress1.setVisibility(view.VISIBLE);
                    // Each slot gets its animation from the adapter's LoadingAnimation.
                    holder.progress1.startAnimation( adapter.animationHelper.getAnimation());
                    break;
                case R.id.album_pic_2:
                    holder.picture2.setVisibility(view.INVISIBLE);
                    holder.progress2.setVisibility(view.VISIBLE);
                    holder.progress2.startAnimation( adapter.animationHelper.getAnimation());
                    break;
                case R.id.album_pic_3:
                    holder.picture3.setVisibility(view.INVISIBLE);
                    holder.progress3.setVisibility(view.VISIBLE);
                    holder.progress3.startAnimation( adapter.animationHelper.getAnimation());
                    break;
            }
        }
    }
}
