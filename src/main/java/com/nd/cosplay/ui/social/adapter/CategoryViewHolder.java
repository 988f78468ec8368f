/*
 * Holds the cover and title views of one category grid cell.
 */
package com.nd.cosplay.ui.social.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CategoryViewHolder
{
	ImageView coverImage;
	TextView titleText;
	final CategoryAdapter adapter;

	CategoryViewHolder(CategoryAdapter adapter)
	{
		this.adapter = adapter;
	}
}
