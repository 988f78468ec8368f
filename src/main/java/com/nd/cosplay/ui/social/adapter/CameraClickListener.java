/*
 * Handles the toolbar button for an album picture's topic. It first logs the picture by its auto
 * id. A picture that needs no purchase opens the cosplay fragment for its category and topic at
 * once. Otherwise the adapter's PurchaseResultListener is registered for event 13 and the purchase
 * screen is launched, and that listener opens the fragment when the event arrives.
 */
package com.nd.cosplay.ui.social.adapter;

import com.nd.cosplay.app.EventCenter;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.social.customview.OnRelatedClickListener;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;
import com.nd.cosplay.ui.topic.TopicBuyActivity;

class CameraClickListener implements OnRelatedClickListener {final AlbumListAdapter adapter;


    CameraClickListener(AlbumListAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onRelatedClick(int position) {
        AlbumPicInfo pictureInfo = adapter.getItem(position);
        if (pictureInfo != null) {
            EventLogger.logEvent(adapter.getContext(),
                    pictureInfo.getAlbumPicAutoId(), "");
            // A value of 0 means the item can be opened directly, as the Chinese comment says. Any
            // other value goes through the purchase screen.
            if (pictureInfo.getIsNeedBuy() == 0) {
                //不需要购买，直接进入
                ActivityUtil.startCosplayFragment(adapter.getContext(), pictureInfo.getCategoryId(), pictureInfo.getTopicId(), null);
            } else {
                // Registered before launch so that the event fired by the purchase screen reaches
                // the adapter.
                EventCenter.registerListener(13, adapter.purchaseListener);
                TopicBuyActivity.launch(adapter.getContext(), 2, pictureInfo.getTopicId(), pictureInfo.getCategoryId());
            }
        }
    }
}
