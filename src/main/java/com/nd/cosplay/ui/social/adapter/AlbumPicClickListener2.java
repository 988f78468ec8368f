/*
 * Handles taps on the retry labels of the three album slots in a category row: it hides the tapped
 * label and starts loading that slot's picture again, so the adapter's shared image loading
 * listener can switch the slot between its loading view, picture and label once more.
 */
package com.nd.cosplay.ui.social.adapter;

import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;

class AlbumPicClickListener2 implements View.OnClickListener {
    final CategoryRegionListAdapter adapter;

    AlbumPicClickListener2(CategoryRegionListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The label's plain tag holds the album entry, set only when the slot had a picture path;
        // a null tag means the slot is empty, so the tap is ignored.
        AlbumPicInfo albumInfo = (AlbumPicInfo)v.getTag();
        if(albumInfo==null)
            return;
        CategoryViewHolder2 holder = (CategoryViewHolder2)v.getTag(R.id.HolderDataTag);
        switch(v.getId()) {
            case R.id.label1:
                holder.label1.setVisibility(View.GONE);
                ImageLoaderHelper.displayImage2(albumInfo.getPicPath(),holder.picture1,R.drawable.icon_default_10,adapter.imageLoadingListener, null);
                break;
            case R.id.label2:
                holder.label2.setVisibility(View.GONE);
                ImageLoaderHelper.displayImage2(albumInfo.getPicPath(),holder.picture2,R.drawable.icon_default_10, adapter.imageLoadingListener,null);
                break;
            case R.id.label3:
                holder.label3.setVisibility(View.GONE);
                ImageLoaderHelper.displayImage2(albumInfo.getPicPath(),holder.picture3, R.drawable.icon_default_10,adapter.imageLoadingListener, null);
                break;
        }

    }
}
