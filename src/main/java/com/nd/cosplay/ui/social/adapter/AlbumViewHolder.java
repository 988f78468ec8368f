/*
 * Holds the child views of one album feed row so that AlbumListAdapter can rebind a recycled row
 * without looking them up again. AlbumListAdapter.initHolder fills the fields, and the listeners
 * read them back from the data they receive.
 */
package com.nd.cosplay.ui.social.adapter;

import android.widget.ImageView;

import com.nd.cosplay.ui.social.customview.ContentView;
import com.nd.cosplay.ui.social.customview.HeadView;
import com.nd.cosplay.ui.social.customview.PraiseListView;
import com.nd.cosplay.ui.social.customview.RetryImageView;
import com.nd.cosplay.ui.social.customview.ToolbarView;

class AlbumViewHolder {

	public HeadView headView;
	public RetryImageView picView;
	public ToolbarView toolbar;
	public ContentView contentView;
	public PraiseListView praiseListView;
	public ImageView divider;
}
