/*
 * Runs after a cell's first layout pass. It unregisters itself, computes the shared static cell
 * sizes if no cell has done so yet, and then resizes its own cell.
 */
package com.nd.cosplay.ui.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.nd.cosplay.R;
import com.nd.cosplay.app.MyApplication;

class TopicInfoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final TopicInfoAdapter adapter;
    final TopicViewHolder2 holder;
    final View itemView;

    TopicInfoLayoutListener(TopicInfoAdapter adapter, TopicViewHolder2 holder, View itemView) {
	this.adapter = adapter;
	this.holder = holder;
	this.itemView = itemView;
    }

    @Override
    public void onGlobalLayout() {
	// Removal is attempted only on a live observer, since a dead ViewTreeObserver throws; without
	// removal the listener would run on every layout.
	if (holder.thumbnailView.getViewTreeObserver().isAlive()) {
	    holder.thumbnailView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
	// 计算图片大小
	if (!TopicInfoAdapter.sizeInitialized) {
	    TopicInfoAdapter.sizeInitialized = true;
	    int paddingTop = adapter.getContext().getResources().getDimensionPixelSize(R.dimen.default_padding_top);
	    int paddingBottom = adapter.getContext().getResources().getDimensionPixelSize(R.dimen.default_padding_bottom);
	    int discardPixels = adapter.getContext().getResources().getDimensionPixelSize(R.dimen.topic_image_margin_left);
	    // Usable width is the screen width minus 2n−1 margins and the two padding dimensions,
	    // divided by n columns. Example: width 1080, margin 10, paddings 20 each, n 3 gives (1080
	    // − 50 − 40) / 3 = 330. Integer division drops any remainder.
	    TopicInfoAdapter.itemImageSize = (MyApplication.getScreenWidth() - (discardPixels * (TopicInfoAdapter.columnCount * 2 - 1)) - paddingTop - paddingBottom) / TopicInfoAdapter.columnCount;
	    // The label height is read from this first cell's measured info layout and then used for
	    // every cell.
	    TopicInfoAdapter.labelHeight = holder.infoLayout.getMeasuredHeight();
	    TopicInfoAdapter.itemWidth = TopicInfoAdapter.itemImageSize;
	    TopicInfoAdapter.itemTotalHeight = TopicInfoAdapter.itemImageSize + TopicInfoAdapter.labelHeight;
	    Log.d(TopicInfoAdapter.LOG_TAG, "Set image view size:" + TopicInfoAdapter.itemImageSize);
	}
	adapter.resizeItem(holder, itemView);
    }
}
