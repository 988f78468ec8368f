/*
 * Binds the ranking list. Each row shows a rank title and up to three preview pictures in the
 * avatar, thumb and more slots, and each slot has an image, a loading indicator and a fallback
 * text. getView inflates or reuses the row and resets every slot to the default picture, with tags
 * cleared and texts hidden. bindRankPics then loads the pictures, and RankImageLoadingListener
 * switches the indicator and the fallback text. Taps on the container, a slot image or a fallback
 * text go to RankOpenListener, RankPicClickListener2 and AlbumPicClickListener3, which read their
 * data from the tags set here.
 */
package com.nd.cosplay.ui.social.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.common.utils.ImageUrlHelper;
import com.nd.cosplay.common.utils.ImageUtil;
import com.nd.cosplay.common.utils.SystemStateUtils;
import com.nd.cosplay.ui.social.ablum.AlbumDisplayCallback;
import com.nd.cosplay.ui.social.common.Displayable;
import com.nd.cosplay.ui.social.common.LoadingAnimation;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.Rank;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class RankAlbumAdapter<T> extends AlbumPicAdapter2<T> {
	/**
	 * The holder of the row currently being bound. getView reassigns it before bindHeaderListeners
	 * and bindRankPics use it.
	 */
	protected SocialItemHolder holder = null;

	/**
	 * Supplies the animation that RankImageLoadingListener starts on a slot's indicator while a
	 * load runs.
	 */
	LoadingAnimation imageHelper = new LoadingAnimation();
	private AdapterView.OnItemClickListener itemClickListener = new EmptyItemClickListener(this);

	protected View.OnClickListener picClickListener = new RankPicClickListener2(this);
	protected View.OnClickListener openListener = new RankOpenListener(this);

	private View.OnClickListener albumPicClickListener = new AlbumPicClickListener3(this);

	protected ImageLoadingListener imageLoadingListener = new RankImageLoadingListener(this);

	private ListView listView = null;

	public RankAlbumAdapter(Context context, ListView listView, int displayType,
			AlbumDisplayCallback callback, Displayable displayable) {
		super(context, displayType, callback, displayable);
		this.listView = listView;
		this.listView.setOnItemClickListener(itemClickListener);
	}

	protected void bindHeaderListeners(){
        // getView sets the container's tag to the row's item, and RankOpenListener reads that tag
        // as a Rank.
        holder.container.setOnClickListener(openListener);
	}

	protected void bindRankPics(int index) {
		holder.avatarImage.setOnClickListener(picClickListener);
		holder.thumbImage.setOnClickListener(picClickListener);
		holder.moreImage.setOnClickListener(picClickListener);

		// The item must be a Rank, or this cast throws.
		Rank rank = (Rank) getItem(index);

		holder.titleView.setText(rank.getName());

		int size = rank.getPics().size();
		// Slot 0 is filled only when the rank has a first picture with a path. Otherwise its tags
		// stay null from getView, so taps on it are ignored and the default picture remains.
		if (size > 0) {
            AlbumPicInfo info = rank.getPics().get(0);
			if (info.getPicPath() != null) {
                // The image gets the Rank for RankPicClickListener2 and the holder under tag_first
                // for RankImageLoadingListener. The fallback text gets the picture's AlbumPicInfo
                // for AlbumPicClickListener3.
                holder.avatarImage.setTag(rank);
                holder.avatarImage.setTag(R.id.tag_first, holder);


                holder.countText.setTag(info);
                holder.countText.setTag(R.id.tag_first, holder);
				ImageLoaderHelper.displayImage2(
						ImageUrlHelper.addCdnSuffix(info.getPicPath(),
								SystemStateUtils.isPhoneType(getContext())),
						holder.avatarImage, R.drawable.default_bg_pic, imageLoadingListener, null);
			}
		}

		// Slots 1 and 2 repeat the same steps with the second and third pictures.
		if (size > 1) {
            AlbumPicInfo info = rank.getPics().get(1);
			if (info.getPicPath() != null) {
                holder.thumbImage.setTag(rank);
                holder.thumbImage.setTag(R.id.tag_first, holder);


                holder.dateText.setTag(info);
                holder.dateText.setTag(R.id.tag_first, holder);
                ImageLoaderHelper.displayImage2(
						ImageUrlHelper.addCdnSuffix(info.getPicPath(),
								SystemStateUtils.isPhoneType(getContext())),
						holder.thumbImage, R.drawable.default_bg_pic, imageLoadingListener, null);
			}
		}

		if (size > 2) {
            AlbumPicInfo info = rank.getPics().get(2);
			if (info.getPicPath() != null) {
                holder.moreImage.setTag(rank);
                holder.moreImage.setTag(R.id.tag_first, holder);


                holder.statusText.setTag(info);
                holder.statusText.setTag(R.id.tag_first, holder);
                ImageLoaderHelper.displayImage2(
						ImageUrlHelper.addCdnSuffix(info.getPicPath(),
								SystemStateUtils.isPhoneType(getContext())),
						holder.moreImage, R.drawable.default_bg_pic, imageLoadingListener, null);
			}
		}
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(2130903333, null);

			// Each inflated row gets a new holder, stored under tag_first so that recycled rows
			// reuse it.
			holder = new SocialItemHolder(this);
			convertView.setTag(R.id.tag_first, holder);

			holder.container = convertView.findViewById(R.id.rank_item_image_container);

			holder.titleView = (TextView) convertView.findViewById(R.id.rank_item_title);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.rank_item_sub_title);
			holder.coverImage = (ImageView) convertView.findViewById(R.id.rank_item_image);

			holder.avatarImage = (ImageView) convertView.findViewById(R.id.rank_avatar_image);
			holder.badgeImage = (ImageView) convertView.findViewById(R.id.rank_avatar_badge);
			holder.countText = (TextView) convertView.findViewById(R.id.rank_avatar_count);

			holder.thumbImage = (ImageView) convertView.findViewById(R.id.rank_thumb_image);
			holder.shareImage = (ImageView) convertView.findViewById(R.id.rank_thumb_share);
			holder.dateText = (TextView) convertView.findViewById(R.id.rank_thumb_date);

			holder.moreImage = (ImageView) convertView.findViewById(R.id.rank_more_image);
			holder.likeImage = (ImageView) convertView.findViewById(R.id.rank_more_like);
			holder.statusText = (TextView) convertView.findViewById(R.id.rank_more_status);

            // The open listener is shared, so it is attached only when the row is inflated.
            bindHeaderListeners();
        } else {
			holder = (SocialItemHolder) convertView.getTag(R.id.tag_first);
		}

		if (convertView != null) {
			T rank = getItem(position);
			// The row's plain tag is overwritten with the item on each bind.
			convertView.setTag(rank);

			holder.container.setTag(rank);
			holder.titleView.setTag(rank);
			holder.subtitleView.setTag(rank);
			holder.coverImage.setTag(rank);

            // Every slot starts with the default picture, so a recycled row does not show the
            // previous rank's images while the new ones load. The bitmap is decoded on each call.
            Bitmap icon = ImageUtil.decodeRawResource(getContext(), R.drawable.default_bg_pic);
            holder.avatarImage.setImageBitmap(icon);
            holder.thumbImage.setImageBitmap(icon);
            holder.moreImage.setImageBitmap(icon);

			holder.countText.setOnClickListener(albumPicClickListener);
			holder.dateText.setOnClickListener(albumPicClickListener);
			holder.statusText.setOnClickListener(albumPicClickListener);

			holder.arrowImage = (ImageView) convertView.findViewById(R.id.rank_arrow_image);

            // Clearing the tags makes slots without a picture ignore clicks, and the fallback
            // texts stay hidden until a load fails.
            holder.avatarImage.setTag(null);
            holder.avatarImage.setVisibility(View.VISIBLE);

            holder.countText.setTag(null);
            holder.countText.setVisibility(View.GONE);

            holder.thumbImage.setTag(null);
            holder.thumbImage.setVisibility(View.VISIBLE);

            holder.dateText.setTag(null);
            holder.dateText.setVisibility(View.GONE);

            holder.moreImage.setTag(null);
            holder.moreImage.setVisibility(View.VISIBLE);

            holder.statusText.setTag(null);
            holder.statusText.setVisibility(View.GONE);

			// Runs last, after the reset, so only slots that have a picture get tags and a load.
			bindRankPics(position);
		}

		return convertView;
	}
}
