/*
 * Sizes album grid cells once the grid has a measured width. On the first run it derives the
 * shared square item size from the grid width and resizes the grid, then it resizes the cell's
 * image to that size.
 */
package com.nd.cosplay.ui.social.adapter;

import com.nd.cosplay.R;
import android.app.Activity;
import android.util.Log;

class ListRemeasureTask implements Runnable {
	final GridItemLayoutListener owner;

	ListRemeasureTask(GridItemLayoutListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// All work is skipped when the context is null or the activity is finishing. The context
		// must be an Activity for this cast.
		if ((owner.adapter.getContext() == null)
				|| ((Activity) owner.adapter.getContext()).isFinishing()) {
			Log.w(AlbumGridAdapter.TAG, "the activity is finishing.");
		} else {
			if (AlbumGridAdapter.itemSize == 0) {
				int lW = owner.adapter.gridView.getMeasuredWidth();
				// A zero width means the grid has not been laid out yet. itemSize stays 0, so a
				// later run tries again.
				if (lW == 0) {
					return;
				}

				int spacing = owner.adapter.getContext().getResources()
						.getDimensionPixelSize(R.dimen.social_view_space_medium);
				// Integer width per column minus the spacing; e.g. width 1080, maxCount 3 and
				// spacing 12 give 360 - 12 = 348.
				AlbumGridAdapter.itemSize = lW / AlbumGridAdapter.maxCount - spacing;
				Log.d(AlbumGridAdapter.TAG, "Remeasure list width: " + lW + " item width:" + AlbumGridAdapter.itemSize);
				owner.adapter.resizeView(owner.adapter.gridView, lW, AlbumGridAdapter.itemSize);
			}

			owner.adapter.resizeView(owner.holder.image, AlbumGridAdapter.itemSize, AlbumGridAdapter.itemSize);
		}
	}
}
