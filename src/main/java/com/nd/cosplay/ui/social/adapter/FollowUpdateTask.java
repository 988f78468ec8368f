/*
 * Applies a confirmed follow change to one praiser row. It toggles isFollow, stores the item back
 * at its index and redraws the list.
 */
package com.nd.cosplay.ui.social.adapter;

import com.nd.cosplay.ui.social.webapi.jsondata.PraiserInfo;

class FollowUpdateTask implements Runnable {
	final FollowResponseListener owner;
	final PraiserInfo praiser;
	final int index;

	FollowUpdateTask(FollowResponseListener owner, PraiserInfo praiser, int index) {
		this.owner = owner;
		this.praiser = praiser;
		this.index = index;
	}

	@Override
	public void run() {
		// 0 becomes 1 and any non-zero value becomes 0, mirroring the action that attention sent.
		int isFollow = praiser.getIsFollow() == 0 ? 1 : 0;
		praiser.setIsFollow(isFollow);
		owner.adapter.self.setItem(index, praiser);
		owner.adapter.self.notifyDataSetChanged();
	}
}
