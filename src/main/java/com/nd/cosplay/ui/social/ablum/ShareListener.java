/*
 * Handles the share action of an album page: it logs a share event with the picture id and opens
 * the album topic screen for that album.
 */
package com.nd.cosplay.ui.social.ablum;

import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.social.customview.OnItemRemovedListener;

class ShareListener implements OnItemRemovedListener {
	final ConcreteAlbumFragment fragment;

	ShareListener(ConcreteAlbumFragment concreteAlbumFragment) {
		this.fragment = concreteAlbumFragment;
	}

	@Override
	public void onItemRemoved(int tag) {
		// Nothing happens before album info is loaded.
		if (fragment.getAlbumInfo() == null) {
			return;
		}
		EventLogger.logShareEvent(fragment.getContext(), fragment.getAlbumInfo().getAlbumPicAutoId(), "");
		ActivityUtil.startAlbumTopic(fragment.getContext(), fragment.getAlbumInfo());
	}
}
