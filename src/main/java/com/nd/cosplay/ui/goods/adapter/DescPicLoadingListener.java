/*
 * Drives a description picture row through its loading states. While loading, the image is hidden
 * and the progress view animates; on success only the image shows; on failure the error text shows
 * and the image stays invisible. Each callback finds the row's views through the DescPicViewHolder
 * that DescPicAdapter tags on the loaded view, and a cancelled load leaves the views as they are.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nd.cosplay.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

 class DescPicLoadingListener implements ImageLoadingListener {
	final DescPicAdapter adapter;
	
	DescPicLoadingListener(DescPicAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onLoadingCancelled(String imageUri, View view) {}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		// A view without the holder tag gives null and is left alone.
		DescPicViewHolder holder = (DescPicViewHolder)view.getTag(R.id.viewholder_tag);
		if (holder != null) {
			holder.progressView.clearAnimation();
			holder.progressView.setVisibility(View.GONE);	
			holder.errorView.setVisibility(View.GONE);
			holder.image.setVisibility(View.VISIBLE);				
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		DescPicViewHolder holder = (DescPicViewHolder)view.getTag(R.id.viewholder_tag);
		if (holder != null) {
			holder.progressView.clearAnimation();
			holder.progressView.setVisibility(View.GONE);
			holder.errorView.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE keeps the image's layout space.
			holder.image.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		DescPicViewHolder holder = (DescPicViewHolder)view.getTag(R.id.viewholder_tag);
		if (holder != null) {
			holder.image.setVisibility(View.INVISIBLE);
			holder.progressView.setVisibility(View.VISIBLE);
			holder.progressView.startAnimation(adapter.fadeAnimation.getAnimation());				
		}			
	}
	
	
}
