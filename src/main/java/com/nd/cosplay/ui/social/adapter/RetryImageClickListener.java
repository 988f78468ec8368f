/*
 * Retries a failed album slot when its error text is tapped. It hides the error text and reloads
 * the photo stored in that text's tag into the slot's picture, using the adapter's loading
 * listener so the slot's views update again.
 */
package com.nd.cosplay.ui.social.adapter;

import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;

class RetryImageClickListener implements View.OnClickListener {
    final DiscoveryCategoryAdapter adapter;
    RetryImageClickListener( DiscoveryCategoryAdapter discoverycategoryadapter1) {
        adapter = discoverycategoryadapter1;
    }

    @Override
    public void onClick( View view )
    {
        // Only slots whose picture had a path carry this photo tag; for any other slot the tap is
        // ignored.
        AlbumPicInfo photo = (AlbumPicInfo) view.getTag();
        if(photo == null){
            return;
        }
        CategoryViewHolder3 holder = (CategoryViewHolder3) view.getTag(R.id.view_holder);
        switch(view.getId()){
            default:
                break;
            case R.id.image_error_3:
                holder.errorText3.setVisibility(view.GONE);
                // The retry uses the raw picture path, without the CDN suffix that getView adds.
                ImageLoaderHelper.displayImage2(photo.getPicPath(), holder.picture3, R.drawable.failed_image, adapter.imageLoadingListener, null);
                break;
            case R.id.image_error_2:
                holder.errorText2.setVisibility(view.GONE);
                ImageLoaderHelper.displayImage2(photo.getPicPath(), holder.picture2, R.drawable.failed_image, adapter.imageLoadingListener, null);
                break;
            case R.id.image_error_1:
                holder.errorText1.setVisibility(view.GONE);
                ImageLoaderHelper.displayImage2(photo.getPicPath(), holder.picture1, R.drawable.failed_image, adapter.imageLoadingListener, null);
                break;
        }
    }
}
