/*
 * Updates the three topic icon slots of a category row as Universal Image Loader reports progress.
 * The view's R.id.holder tag gives the row's holder, and its view id picks which slot's image,
 * spinner and failure label change. Views with a null holder tag are ignored; bindHolder leaves
 * that on slots without a topic. Start shows a spinning loading view, completion shows the image,
 * and failure shows the tappable label.
 */
package com.nd.cosplay.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nd.cosplay.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class TopicCategoryImageListener implements ImageLoadingListener {
    final TopicCategoryListAdapter adapter;

    TopicCategoryImageListener(TopicCategoryListAdapter topicCategoryListAdapter) {
	this.adapter = topicCategoryListAdapter;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View v) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View v, Bitmap loadedImage) {
	TopicCategoryViewHolder holder = (TopicCategoryViewHolder) v.getTag(R.id.holder);
	if (holder != null) {
	    switch (v.getId()) {
	    case R.id.firstImage:
		// The animation is cleared before the spinner is hidden so it stops running; 8 is GONE and
		// 0 is VISIBLE.
		holder.firstLoadingView.clearAnimation();
		holder.firstLoadingView.setVisibility(8);
		holder.firstLabel.setVisibility(8);
		holder.firstImage.setVisibility(0);
		return;
	    case R.id.secondImage:
		holder.secondLoadingView.clearAnimation();
		holder.secondLoadingView.setVisibility(8);
		holder.secondLabel.setVisibility(8);
		holder.secondImage.setVisibility(0);
		return;
	    case R.id.thirdImage:
		holder.thirdLoadingView.clearAnimation();
		holder.thirdLoadingView.setVisibility(8);
		holder.thirdLabel.setVisibility(8);
		holder.thirdImage.setVisibility(0);
		return;
           default:
		return;
	    }
	}
    }

    @Override
    public void onLoadingFailed(String s, View v, FailReason failReason) {
	TopicCategoryViewHolder holder = (TopicCategoryViewHolder) v.getTag(R.id.holder);
	if (holder != null) {
	    switch (v.getId()) {
	    case R.id.firstImage:
		// On failure the image becomes INVISIBLE (4) rather than GONE, keeping its space, while
		// the label (0, VISIBLE) takes its place. TopicCategoryItemClickListener handles a tap on
		// that label.
		holder.firstLoadingView.clearAnimation();
		holder.firstLoadingView.setVisibility(8);
		holder.firstLabel.setVisibility(0);
		holder.firstImage.setVisibility(4);
		return;
	    case R.id.secondImage:
		holder.secondLoadingView.clearAnimation();
		holder.secondLoadingView.setVisibility(8);
		holder.secondLabel.setVisibility(0);
		holder.secondImage.setVisibility(4);
		return;
	    case R.id.thirdImage:
		holder.thirdLoadingView.clearAnimation();
		holder.thirdLoadingView.setVisibility(8);
		holder.thirdLabel.setVisibility(0);
		holder.thirdImage.setVisibility(4);
		return;
          default:
		return;
	    }
	}
    }

    @Override
    public void onLoadingStarted(String imageUri, View v) {
	TopicCategoryViewHolder holder = (TopicCategoryViewHolder) v.getTag(R.id.holder);
	if (holder != null) {
	    switch (v.getId()) {
	    case R.id.firstImage:
		// Each start gets a new animation from the adapter's LoadingAnimation factory; the image
		// stays INVISIBLE until completion or failure changes it.
		holder.firstImage.setVisibility(4);
		holder.firstLoadingView.setVisibility(0);
		holder.firstLoadingView.startAnimation(this.adapter.animationFactory.getAnimation());
		return;
	    case R.id.secondImage:
		holder.secondImage.setVisibility(4);
		holder.secondLoadingView.setVisibility(0);
		holder.secondLoadingView.startAnimation(this.adapter.animationFactory.getAnimation());
		return;
	    case R.id.thirdImage:
		holder.thirdImage.setVisibility(4);
		holder.thirdLoadingView.setVisibility(0);
		holder.thirdLoadingView.startAnimation(this.adapter.animationFactory.getAnimation());
		return;
	    default:
		return;
	    }
	}
    }
}
