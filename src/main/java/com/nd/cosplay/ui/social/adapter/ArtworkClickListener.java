/*
 * Turns an item-removed callback into navigation: it looks up the artwork at that position in the
 * owning list adapter, logs an event for its id with a fixed label, and opens that artwork's album
 * list.
 */
package com.nd.cosplay.ui.social.adapter;

import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.social.customview.OnItemRemovedListener;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkInfo;

class ArtworkClickListener implements OnItemRemovedListener {

	final ArtworkListAdapter adapter;
	
	ArtworkClickListener(ArtworkListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onItemRemoved(int pos) {
		ArtworkInfo item = adapter.getItem(pos);
		// A null item from the adapter ends the call with no event and no navigation.
		if (item != null) {
			EventLogger.logEvent(adapter.context, item.getId(), "\u9753\u7167\u76f8\u5173");
			ActivityUtil.startArtworkAlbumList(adapter.context, item);
		}		
	}
}
