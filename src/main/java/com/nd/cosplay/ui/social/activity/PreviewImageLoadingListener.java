/*
 * Drives the loading indicator on preview pages. Each callback finds the loading image view
 * through the loaded image's parent. Loading start shows the indicator and animates it. Completion
 * or failure hides the indicator and clears its animation. Each callback builds a new
 * PreviewItemViews holder only to carry the view it found.
 */
package com.nd.cosplay.ui.social.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.common.LoadingAnimation;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class PreviewImageLoadingListener extends SimpleImageLoadingListener {
	final ImagePreviewPagerAdapter pagerAdapter;
	
	PreviewImageLoadingListener(ImagePreviewPagerAdapter pagerAdapter) {
		this.pagerAdapter = pagerAdapter;
	}
	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Relies on the image view's direct parent being the page root that also contains
		// loading_image_view.
		View rootView = (View)view.getParent();
		PreviewItemViews itemViews = new PreviewItemViews(pagerAdapter);
		itemViews.loadingView = (ImageView)rootView.findViewById(R.id.loading_image_view);
		itemViews.loadingView.setVisibility(View.GONE);
		itemViews.loadingView.clearAnimation();
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		View rootView = (View)view.getParent();
		PreviewItemViews itemViews = new PreviewItemViews(pagerAdapter);
		itemViews.loadingView = (ImageView)rootView.findViewById(R.id.loading_image_view);
		itemViews.loadingView.setVisibility(View.GONE);
		itemViews.loadingView.clearAnimation();
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		View rootView = (View)view.getParent();
		PreviewItemViews itemViews = new PreviewItemViews(pagerAdapter);
		itemViews.loadingView = (ImageView)rootView.findViewById(R.id.loading_image_view);
		itemViews.loadingView.setVisibility(View.VISIBLE);
		// Each load start creates a new animation instance.
		itemViews.loadingView.startAnimation(new LoadingAnimation().getAnimation());
	}
}
