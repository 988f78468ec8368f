/*
 * Handles a related-item click by looking up the artwork at that position in the owning list
 * adapter, logging an event for its id with a fixed label, and opening the artwork's detail
 * screen; a null item does nothing.
 */
package com.nd.cosplay.ui.social.adapter;

import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.social.customview.OnRelatedClickListener;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkInfo;

class CosplayClickListener implements OnRelatedClickListener {

	final ArtworkListAdapter adapter;
	
	CosplayClickListener(ArtworkListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onRelatedClick(int pos) {
		ArtworkInfo item = adapter.getItem(pos);
		if (item != null) {
			EventLogger.logEvent(adapter.context, item.getId(), "\u9753\u7167Cos");
			ActivityUtil.startArtworkDetail(adapter.context, item);
		}
	}
}
