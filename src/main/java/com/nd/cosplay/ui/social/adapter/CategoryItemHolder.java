/*
 * Keeps one category item's icon and label views for reuse.
 */
package com.nd.cosplay.ui.social.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CategoryItemHolder
{
	ImageView iconView;
	TextView labelView;
}
