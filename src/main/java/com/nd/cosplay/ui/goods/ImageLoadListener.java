/*
 * Shows a spinning loading view on a pager page while its thumbnail loads, and hides it and stops
 * the animation when the load completes or fails. Each callback finds the spinner by id through
 * the thumbnail's parent, so both views must share one parent in the page layout.
 */
package com.nd.cosplay.ui.goods;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.common.LoadingAnimation;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLoadListener extends SimpleImageLoadingListener {
    final GoodsTypePagerAdapter adapter;

    ImageLoadListener(GoodsTypePagerAdapter adapter) {
        this.adapter = adapter;
    }
	@Override
	public void onLoadingComplete(String imageUri, android.view.View view,
			Bitmap loadedImage) {

		// The view passed in is the thumbnail. A throwaway holder is built only to carry the
		// spinner reference.
		View pagerItem = (View) view.getParent();
		// 隐藏加载动画
		PagerItemHolder holder = new PagerItemHolder(this.adapter);
		holder.loadingView = (ImageView) pagerItem.findViewById(R.id.ivLoadingView);
		holder.loadingView.setVisibility(View.GONE);
		// clearAnimation is needed as well as GONE, because the animation started in
		// onLoadingStarted would otherwise stay attached.
		holder.loadingView.clearAnimation();
	}

	@Override
	public void onLoadingFailed(String imageUri, android.view.View view,
			FailReason failReason) {

		View pagerItem = (View) view.getParent();
		// 隐藏加载动画
		PagerItemHolder holder = new PagerItemHolder(this.adapter);
		// Failure clears the spinner exactly as success does, so no page is left spinning.
		holder.loadingView = (ImageView) pagerItem.findViewById(R.id.ivLoadingView);
		holder.loadingView.setVisibility(View.GONE);
		holder.loadingView.clearAnimation();
	}

	@Override
	public void onLoadingStarted(String imageUri, android.view.View view) {

		View pagerItem = (View) view.getParent();
		// 显示加载动画
		PagerItemHolder holder = new PagerItemHolder(this.adapter);
		holder.loadingView = (ImageView) pagerItem.findViewById(R.id.ivLoadingView);
		holder.loadingView.setVisibility(View.VISIBLE);
		// A new animation object is started for each load.
		holder.loadingView.startAnimation(new LoadingAnimation().getAnimation());
	}
}
