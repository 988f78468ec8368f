/*
 * Holds the views of one album page, passed as the holder object that PraiseListener casts back to
 * reach praiseListView.
 */
package com.nd.cosplay.ui.social.ablum;

import com.nd.cosplay.ui.social.customview.AppAdsView;
import com.nd.cosplay.ui.social.customview.ContentView;
import com.nd.cosplay.ui.social.customview.HeadView;
import com.nd.cosplay.ui.social.customview.PraiseListView;
import com.nd.cosplay.ui.social.customview.RetryImageView;

class AlbumViewHolder {
	public HeadView headView;
	public RetryImageView retryImageView;
	public AppAdsView adsView;
	public ContentView contentView;
	public PraiseListView praiseListView;
	final ConcreteAlbumFragment fragment;

	AlbumViewHolder(ConcreteAlbumFragment concreteAlbumFragment) {
		this.fragment = concreteAlbumFragment;
	}
}
