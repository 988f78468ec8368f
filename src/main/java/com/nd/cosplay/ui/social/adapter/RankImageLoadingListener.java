/*
 * Switches a rank row slot between its loading, loaded and failed looks as the image loader
 * reports progress. Each callback gets the slot's image view, takes the row holder from its
 * tag_first tag and picks the slot by view id. Start hides the image and runs the indicator
 * animation, completion shows the image, and failure shows the fallback text that
 * AlbumPicClickListener3 uses to retry.
 */
package com.nd.cosplay.ui.social.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nd.cosplay.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class RankImageLoadingListener implements ImageLoadingListener {
	final RankAlbumAdapter adapter;
	RankImageLoadingListener(RankAlbumAdapter adapter){
		this.adapter = adapter;
	}

	@Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

	@Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		SocialItemHolder holder = (SocialItemHolder) view
				.getTag(R.id.tag_first);
		// Views without a holder tag are ignored; bindRankPics sets that tag on each image it
		// loads.
		if (holder == null) {
			return;
		}

		switch (view.getId()) {
		case R.id.rank_avatar_image:
            // Stops the indicator animation started in onLoadingStarted before hiding the
            // indicator.
            holder.badgeImage.clearAnimation();
            holder.badgeImage.setVisibility(View.GONE);

            // The fallback text is hidden, since the picture itself is now shown.
            holder.countText.setVisibility(View.GONE);
            holder.avatarImage.setVisibility(View.VISIBLE);
			break;
		// The thumb and more slots follow the same pattern, each with its own indicator and text.
		case R.id.rank_thumb_image:
            holder.shareImage.clearAnimation();
            holder.shareImage.setVisibility(View.GONE);

            holder.dateText.setVisibility(View.GONE);
            holder.thumbImage.setVisibility(View.VISIBLE);
			break;
		case R.id.rank_more_image:
            holder.likeImage.clearAnimation();
            holder.likeImage.setVisibility(View.GONE);

            holder.statusText.setVisibility(View.GONE);
            holder.moreImage.setVisibility(View.VISIBLE);
            break;
        default:
            break;
        }
    }

	@Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		SocialItemHolder holder = (SocialItemHolder) view
				.getTag(R.id.tag_first);
		if (holder == null) {
			return;
		}

		switch (view.getId()) {
		case R.id.rank_avatar_image:
            holder.badgeImage.clearAnimation();
            holder.badgeImage.setVisibility(View.GONE);

            // The fallback text becomes the tap target for a reload. The image goes INVISIBLE
            // rather than GONE, so the slot keeps its space.
            holder.countText.setVisibility(View.VISIBLE);
            holder.avatarImage.setVisibility(View.INVISIBLE);
			break;
		case R.id.rank_thumb_image:
            holder.shareImage.clearAnimation();
            holder.shareImage.setVisibility(View.GONE);

            holder.dateText.setVisibility(View.VISIBLE);
            holder.thumbImage.setVisibility(View.INVISIBLE);
			break;
		case R.id.rank_more_image:
            holder.likeImage.clearAnimation();
            holder.likeImage.setVisibility(View.GONE);

            holder.statusText.setVisibility(View.VISIBLE);
            holder.moreImage.setVisibility(View.INVISIBLE);
            break;
        default:
            break;
        }
    }

	@Override
    public void onLoadingStarted(String imageUri, View view) {
		SocialItemHolder holder = (SocialItemHolder) view
				.getTag(R.id.tag_first);
		if (holder == null) {
			return;
		}

		switch (view.getId()) {
		case R.id.rank_avatar_image:
            // The image is hidden while loading, and the indicator takes its place with the
            // adapter's loading animation.
            holder.avatarImage.setVisibility(View.INVISIBLE);

            holder.badgeImage.setVisibility(View.VISIBLE);
            holder.badgeImage.startAnimation(((RankAlbumAdapter) adapter).imageHelper.getAnimation());
			break;
		case R.id.rank_thumb_image:
            holder.thumbImage.setVisibility(View.INVISIBLE);

            holder.shareImage.setVisibility(View.VISIBLE);
            holder.shareImage.startAnimation(((RankAlbumAdapter) adapter).imageHelper.getAnimation());
			break;
		case R.id.rank_more_image:
            holder.moreImage.setVisibility(View.INVISIBLE);

            holder.likeImage.setVisibility(View.VISIBLE);
            holder.likeImage.startAnimation(((RankAlbumAdapter) adapter).imageHelper.getAnimation());
            break;
        default:
            break;
        }
    }

}
