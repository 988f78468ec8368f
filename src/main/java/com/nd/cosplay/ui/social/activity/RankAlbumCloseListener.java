/*
 * Click handler that finishes the rank album list activity, whichever view was clicked.
 */
package com.nd.cosplay.ui.social.activity;

import android.view.View;

class RankAlbumCloseListener implements View.OnClickListener {
	final RankAlbumListActivity activity;
	
	RankAlbumCloseListener(RankAlbumListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
