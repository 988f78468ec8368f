/*
 * Waits for event 13, which carries a topic id as a Long. For each item whose topic matches, it
 * clears the purchase flag and opens the cosplay fragment for that item's category and topic.
 * CameraClickListener registers it just before launching the purchase screen.
 */
package com.nd.cosplay.ui.social.adapter;

import com.nd.cosplay.app.EventListener;
import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;

class PurchaseResultListener implements EventListener {final AlbumListAdapter adapter;


    PurchaseResultListener(AlbumListAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onEvent(int eventType, Object data) {
        switch (eventType) {
            case 13: {
                // 标记为无需购买并跳转
                long topicId = (Long) data;
                for (Object obj : adapter.getItems()) {
                    AlbumPicInfo tmp = (AlbumPicInfo) obj;
                    if (tmp.getTopicId() == topicId) {
                        // Clearing the flag means the next camera click on this item opens the
                        // fragment directly.
                        tmp.setIsNeedBuy(0);
                        // This call sits inside the loop, so one start is made per matching item.
                        ActivityUtil.startCosplayFragment(adapter.getContext(), tmp.getCategoryId(), tmp.getTopicId(), null);
                    }
                }
                break;
            }
            default:
                break;
        }
    }


}
