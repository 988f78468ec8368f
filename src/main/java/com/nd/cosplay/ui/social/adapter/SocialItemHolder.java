/*
 * Caches the views of one social list row for the rank album adapter, keeping a reference to that
 * adapter alongside its text and image views.
 */
package com.nd.cosplay.ui.social.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class SocialItemHolder
{
    final RankAlbumAdapter adapter;
    View container;
    TextView dateText;
    ImageView avatarImage;
    ImageView coverImage;
	TextView titleView;
	TextView subtitleView;
	TextView countText;
	ImageView badgeImage;
	TextView statusText;
	ImageView thumbImage;
	ImageView likeImage;
	ImageView arrowImage;
	ImageView moreImage;
	ImageView shareImage;
	
	protected SocialItemHolder(RankAlbumAdapter adapter) {
	    this.adapter = adapter;
	}
}
