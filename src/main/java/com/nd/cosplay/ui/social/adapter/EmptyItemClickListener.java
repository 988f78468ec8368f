/*
 * RankAlbumAdapter installs this as its list's item click listener. The body is empty, so
 * whole-row taps do nothing and actions come from the per-view listeners.
 */
package com.nd.cosplay.ui.social.adapter;

import android.view.View;
import android.widget.AdapterView;

class EmptyItemClickListener implements AdapterView.OnItemClickListener {

	final RankAlbumAdapter adapter;
	EmptyItemClickListener(RankAlbumAdapter adapter){
		this.adapter = adapter;
	}
	@Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
    }

}
