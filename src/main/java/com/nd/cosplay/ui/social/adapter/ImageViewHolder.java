/*
 * Holds one cached ImageView reference for a grid item view.
 */
package com.nd.cosplay.ui.social.adapter;

import android.widget.ImageView;

class ImageViewHolder {
	public ImageView image;
}
