/*
 * Drives the look of each album slot in a category row while the image loader works on it. The
 * loader calls back with the slot's ImageView; its id chooses slot 1, 2 or 3, and the holder under
 * the HolderDataTag key supplies that slot's loading view and retry label. A slot moves from
 * loading view to picture on success, or from loading view to label on failure, and a label tap
 * through AlbumPicClickListener2 starts the cycle again.
 */
package com.nd.cosplay.ui.social.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nd.cosplay.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class CategoryImageLoadingListener implements ImageLoadingListener {
    final CategoryRegionListAdapter adapter;

    CategoryImageLoadingListener(CategoryRegionListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // The holder is read from the keyed tag the adapter sets on each filled picture; without
        // it the callback does nothing.
        CategoryViewHolder2 holder = (CategoryViewHolder2)view.getTag(R.id.HolderDataTag);
        if(holder!=null) {
            switch(view.getId()) {
                case R.id.picture1:
                    // INVISIBLE rather than GONE keeps the picture's space in the layout, so the
                    // row keeps its size while loading.
                    holder.picture1.setVisibility(View.INVISIBLE);
                    holder.loading1.setVisibility(View.VISIBLE);
                    // Each slot gets its animation from the adapter's shared factory; it is
                    // cleared again in the failed and complete callbacks.
                    holder.loading1.startAnimation(adapter.animationFactory.getAnimation());
                    break;
                case R.id.picture2:
                    holder.picture2.setVisibility(View.INVISIBLE);
                    holder.loading2.setVisibility(View.VISIBLE);
                    holder.loading2.startAnimation(adapter.animationFactory.getAnimation());
                    break;
                case R.id.picture3:
                    holder.picture3.setVisibility(View.INVISIBLE);
                    holder.loading3.setVisibility(View.VISIBLE);
                    holder.loading3.startAnimation(adapter.animationFactory.getAnimation());
                    break;
            }
        }
    }
    @Override
    public void onLoadingFailed(String imageUri, View view,
                                FailReason failReason) {
        CategoryViewHolder2 holder = (CategoryViewHolder2)view.getTag(R.id.HolderDataTag);
        if (holder != null) {
            switch(view.getId()) {
                case R.id.picture1:
                    // On failure the loading view stops and hides, and the label appears in the
                    // slot's place, giving the user a tap target that retries the load.
                    holder.loading1.clearAnimation();
                    holder.loading1.setVisibility(View.GONE);
                    holder.label1.setVisibility(View.VISIBLE);
                    holder.picture1.setVisibility(View.INVISIBLE);
                    break;
                case R.id.picture2:
                    holder.loading2.clearAnimation();
                    holder.loading2.setVisibility(View.GONE);
                    holder.label2.setVisibility(View.VISIBLE);
                    holder.picture2.setVisibility(View.INVISIBLE);
                    break;
                case R.id.picture3:
                    holder.loading3.clearAnimation();
                    holder.loading3.setVisibility(View.GONE);
                    holder.label3.setVisibility(View.VISIBLE);
                    holder.picture3.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }
    @Override
    public void onLoadingComplete(String imageUri, View view,
                                  Bitmap loadedImage) {
        CategoryViewHolder2 holder = (CategoryViewHolder2)view.getTag(R.id.HolderDataTag);
        if (holder != null) {
            switch(view.getId()) {
                case R.id.picture1:
                    // On success the loading view and any earlier retry label are hidden and the
                    // loaded picture is shown.
                    holder.loading1.clearAnimation();
                    holder.loading1.setVisibility(View.GONE);
                    holder.label1.setVisibility(View.GONE);
                    holder.picture1.setVisibility(View.VISIBLE);
                    break;
                case R.id.picture2:
                    holder.loading2.clearAnimation();
                    holder.loading2.setVisibility(View.GONE);
                    holder.label2.setVisibility(View.GONE);
                    holder.picture2.setVisibility(View.VISIBLE);
                    break;
                case R.id.picture3:
                    holder.loading3.clearAnimation();
                    holder.loading3.setVisibility(View.GONE);
                    holder.label3.setVisibility(View.GONE);
                    holder.picture3.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
    /**
     * Nothing is changed on cancel, so the slot keeps whatever state the started callback left.
     */
    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
