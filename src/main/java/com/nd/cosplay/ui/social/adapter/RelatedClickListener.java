/*
 * Logs an event for the album picture at the given position by its auto id, then opens its album
 * topic page. A null item skips both steps.
 */
package com.nd.cosplay.ui.social.adapter;

import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.social.customview.OnItemRemovedListener;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;

class RelatedClickListener implements OnItemRemovedListener {final AlbumListAdapter adapter;


    RelatedClickListener(AlbumListAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onItemRemoved(int position) {
        AlbumPicInfo pictureInfo = adapter.getItem(position);
        if (pictureInfo != null) {
            EventLogger.logEvent(adapter.getContext(),
                    pictureInfo.getAlbumPicAutoId(), "");
            ActivityUtil.startAlbumTopic(adapter.getContext(), pictureInfo);
        }
    }

}
