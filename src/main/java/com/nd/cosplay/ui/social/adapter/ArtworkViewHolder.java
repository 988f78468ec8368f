/*
 * Groups the views that show one artwork entry (picture, image, header, toolbar, album strip, text
 * and praise list) with the adapter it was built for; the view fields start null and are filled by
 * whoever inflates the layout.
 */
package com.nd.cosplay.ui.social.adapter;

import android.widget.ImageView;

import com.nd.cosplay.ui.social.customview.AlbumHorizontalListView;
import com.nd.cosplay.ui.social.customview.ContentView;
import com.nd.cosplay.ui.social.customview.HeadView;
import com.nd.cosplay.ui.social.customview.PraiseListView;
import com.nd.cosplay.ui.social.customview.RetryImageView;
import com.nd.cosplay.ui.social.customview.ToolbarView;

class ArtworkViewHolder {

	public RetryImageView pictureView;
	public ImageView imageView;
	public HeadView headView;
	public ToolbarView toolbarView;
	public AlbumHorizontalListView albumListView;
	public ContentView contentView;
	public PraiseListView praiseListView;
	
	final ArtworkListAdapter adapter;

	ArtworkViewHolder(ArtworkListAdapter adapter) {
		this.adapter = adapter;
	}
}
