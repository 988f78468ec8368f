/*
 * Tracks which album picture is shown and asks the activity for the next batch when the last
 * loaded picture is reached.
 */
package com.nd.cosplay.ui.social.ablum;

import android.support.v4.view.ViewPager;

/**
 * 记录当前显示的图片，翻到最后一张且还有更多时加载下一页
 */
class AlbumPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final SocialConcreteAlbumActivity activity;

	AlbumPageChangeListener(SocialConcreteAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentpos = position;
		// updateHasMore runs only when loadable is true, because && stops early; the last page is
		// the adapter count minus one.
		if (activity.loadable && activity.updateHasMore() && position == ((ViewPager) activity.refreshableView).getAdapter().getCount() - 1)
			activity.onLoadMore();
	}
}
