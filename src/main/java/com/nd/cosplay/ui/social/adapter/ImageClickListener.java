/*
 * Logs an event for the tapped picture by its auto id, when the item exists, and then opens the
 * album pager at that position with the last argument set to false.
 */
package com.nd.cosplay.ui.social.adapter;

import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.ui.social.customview.OnImageClickListener;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;

class ImageClickListener implements OnImageClickListener {final AlbumListAdapter adapter;


    ImageClickListener(AlbumListAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onClick(int position) {
        AlbumPicInfo pictureInfo = adapter.getItem(position);
        if (pictureInfo != null) {
            EventLogger.logEvent(adapter.getContext(),
                    pictureInfo.getAlbumPicAutoId(), "");
        }
        adapter.loadPage(position, true, true, false);
    }
}
