/*
 * Opens the rank's album list screen when a rank row's container is tapped. It passes the Rank
 * from the view tag under RankData with type 1, then logs the open event with the rank id.
 */
package com.nd.cosplay.ui.social.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.ui.social.activity.RankAlbumListActivity;
import com.nd.cosplay.ui.social.webapi.jsondata.Rank;

class RankOpenListener implements View.OnClickListener {
	final RankAlbumAdapter adapter;

	RankOpenListener(RankAlbumAdapter adapter){
		this.adapter = adapter;
	}

	@Override
    public void onClick(View v) {
		Intent intent = new Intent(adapter.getContext(), RankAlbumListActivity.class);

		Bundle bundle = new Bundle();

		// The tag must be a Rank; getView sets it on the container.
		Rank rank = (Rank) v.getTag();
		bundle.putSerializable("RankData", rank);
		bundle.putInt("type", 1);

		intent.putExtras(bundle);

		adapter.getContext().startActivity(intent);

		EventLogger.logRankOpen(adapter.getContext(), rank.getId());
    }
}
