/*
 * Holds the child views of one photo grid row. BaseGridAdapter.getView fills it and tags it on the
 * row and its child views under album_adapter_holder, so click and image-loading callbacks can
 * reach sibling views from any one of them.
 */
package com.nd.cosplay.ui.social.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.cosplay.common.widget.CircleImageView;

class ViewHolder
{
	public ImageView photoImage;
	public ImageView placeholderImage;
	public TextView errorText;
	public RelativeLayout failedLayout;
	public View overlay;
	public TextView supportCountText;
	public CircleImageView avatarImage;
	public TextView nameText;
	public LinearLayout supportLayout;
	public TextView tagText;
	public ImageButton deleteButton;
	public FrameLayout footerLayout;
	final BaseGridAdapter adapter;

	ViewHolder(BaseGridAdapter adapter)
	{
		this.adapter = adapter;
	}
}
