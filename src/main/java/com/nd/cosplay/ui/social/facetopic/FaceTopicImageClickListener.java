/*
 * Reloads a grid cell's picture on click. The clicked view must carry its FaceTopicGridViewHolder
 * under the R.id.imv_paster_thumbnail key and its position as the plain tag. The item's picture
 * path is then displayed with the emotion placeholder and the adapter's loading listener.
 */
package com.nd.cosplay.ui.social.facetopic;

import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.ui.social.webapi.jsondata.FaceTopicData;

class FaceTopicImageClickListener implements View.OnClickListener {
    final FaceTopicGridAdapter adapter;
    FaceTopicImageClickListener(FaceTopicGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        FaceTopicGridViewHolder gridHolder = (FaceTopicGridViewHolder)view.getTag(R.id.imv_paster_thumbnail);
        int position = (Integer)view.getTag();
        FaceTopicData faceTopicData = adapter.getItem(position);
        ImageLoaderHelper.displayImage2(faceTopicData.getPicPath(), gridHolder.picture, R.drawable.ic_bg_emotion_item, adapter.imageLoadingListener, null);
    }
}
