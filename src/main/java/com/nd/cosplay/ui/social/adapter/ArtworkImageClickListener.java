/*
 * Logs an event for the tapped artwork by id, when the item exists, and then opens the artwork
 * page at that position. A missing item skips the log but still calls loadPage with the same
 * position.
 */
package com.nd.cosplay.ui.social.adapter;

import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.ui.social.customview.OnImageClickListener;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkInfo;

class ArtworkImageClickListener implements OnImageClickListener {
    final ArtworkListAdapter adapter;


    ArtworkImageClickListener(ArtworkListAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onClick(int position) {
        ArtworkInfo pictureInfo = adapter.getItem(position);
        if (pictureInfo != null) {
            EventLogger.logArtworkEvent(adapter.context,
                    pictureInfo.getId(), "");
        }
        adapter.loadPage(position, true, true, false);
    }
}
