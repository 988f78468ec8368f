/*
 * Holds one pager page's thumbnail and loading spinner views.
 */
package com.nd.cosplay.ui.goods;

import android.widget.ImageView;

class PagerItemHolder {
	final GoodsTypePagerAdapter adapter;

	PagerItemHolder(GoodsTypePagerAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView thumbnail;
	ImageView loadingView;
}
