/*
 * Retries a failed preview load in a rank row. Tapping one of the three fallback texts hides that
 * text and reloads the matching picture into its image view. RankAlbumAdapter tags each text with
 * its AlbumPicInfo, and with the row holder under tag_first.
 */
package com.nd.cosplay.ui.social.adapter;

import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;

class AlbumPicClickListener3 implements View.OnClickListener {
	final RankAlbumAdapter adapter;

	AlbumPicClickListener3(RankAlbumAdapter adapter){
		this.adapter = adapter;
	}

	@Override
    public void onClick(View v) {
		AlbumPicInfo pic = (AlbumPicInfo) v.getTag();
		// getView clears the tag of slots that have no picture, so taps on them stop here.
		if (pic == null) {
			return;
		}

		SocialItemHolder holder = (SocialItemHolder) v.getTag(R.id.tag_first);
		// Each text id maps to its own image slot, and RankImageLoadingListener then drives the
		// loading indicator for the reload.
		switch (v.getId()) {
		case R.id.rank_avatar_count:
            holder.countText.setVisibility(View.GONE);
            ImageLoaderHelper.displayImage2(pic.getPicPath(), holder.avatarImage, R.drawable.default_bg_pic, adapter.imageLoadingListener, null);
			break;
		case R.id.rank_thumb_date:
            holder.dateText.setVisibility(View.GONE);
            ImageLoaderHelper.displayImage2(pic.getPicPath(), holder.thumbImage, R.drawable.default_bg_pic, adapter.imageLoadingListener, null);
			break;
		case R.id.rank_more_status:
            holder.statusText.setVisibility(View.GONE);
            ImageLoaderHelper.displayImage2(pic.getPicPath(), holder.moreImage, R.drawable.default_bg_pic, adapter.imageLoadingListener, null);
            break;
        default:
            break;
        }

    }
}
