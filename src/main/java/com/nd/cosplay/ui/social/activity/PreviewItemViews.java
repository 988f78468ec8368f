/*
 * Holder that groups one preview page's zoomable image view and loading indicator, along with the
 * owning adapter.
 */
package com.nd.cosplay.ui.social.activity;

import android.widget.ImageView;

import com.nd.cosplay.common.widget.ZoomImageView;

class PreviewItemViews {
	ZoomImageView zoomImageView;	
	ImageView loadingView;
	final ImagePreviewPagerAdapter pagerAdapter;
	
	PreviewItemViews(ImagePreviewPagerAdapter pagerAdapter) {
		this.pagerAdapter = pagerAdapter;
	}
}
