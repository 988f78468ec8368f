/*
 * Holds one description picture row's image, progress and error views for DescPicAdapter and its
 * loading listener.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.widget.ImageView;
import android.widget.TextView;

 class DescPicViewHolder  {
	final DescPicAdapter adapter;
	TextView errorView;	
	ImageView progressView;	
	ImageView image;	
	DescPicViewHolder(DescPicAdapter adapter) {
		this.adapter = adapter;
	}
}
