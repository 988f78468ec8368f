/*
 * Opens the album viewer when an image in the album grid is tapped, starting at the tapped
 * position and passing the adapter's loaded items and total count.
 */
package com.nd.cosplay.ui.social.adapter;

import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.common.ActivityUtil;

class AlbumClickListener implements View.OnClickListener {
	final AlbumGridAdapter adapter;

	AlbumClickListener(AlbumGridAdapter adapter){
		this.adapter = adapter;
	}

	@Override
    public void onClick(View v) {
		switch (v.getId()) {
		case R.id.album_grid_item_image: {
			// The view tag holds the item's position, and parseInt needs it as decimal text.
			int index = Integer.parseInt(v.getTag().toString());

			ActivityUtil.startConcreteAlbumActivity(adapter.getContext(), AlbumGridAdapter.maxCount, index,
					false, false, adapter.getItems(), adapter.getTotalCount(), false,
					null, null, null, null);
		}
			break;
		default:
			break;
		}
	}
}
