/*
 * Opens the album viewer at the tapped preview slot of a rank row. It shows at most the first
 * three pictures of the Rank stored in the image's tag.
 */
package com.nd.cosplay.ui.social.adapter;

import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.webapi.jsondata.Rank;

class RankPicClickListener2 implements View.OnClickListener {
	final RankAlbumAdapter adapter;

	RankPicClickListener2(RankAlbumAdapter adapter){
		this.adapter = adapter;
	}

	@Override
    public void onClick(View v) {
		Rank rank = (Rank) v.getTag();
		if (rank == null) {
			return;
		}

		// The count is capped at three to match the three slots; e.g. 5 pictures give 3, and 2
		// pictures give 2.
		int size = rank.getPics().size();
		if (size < 3) {
			size = rank.getPics().size();
		} else {
			size = 3;
		}

		switch (v.getId()) {
		case R.id.rank_avatar_image:
			adapter.showAlbumPics(0, false, false, false, rank.getPics(), size);
			break;
		case R.id.rank_thumb_image:
			adapter.showAlbumPics(1, false, false, false, rank.getPics(), size);
			break;
		case R.id.rank_more_image:
			adapter.showAlbumPics(2, false, false, false, rank.getPics(), size);
			break;
		}

	}
}
