/*
 * Removes the current page from SocialConcreteAlbumActivity's pager after a deletion, then either
 * closes the activity or keeps the pager on a valid page.
 */
package com.nd.cosplay.ui.social.ablum;

import android.support.v4.view.ViewPager;

import com.nd.cosplay.ui.social.adapter.BaseFragmentPagerAdapter;

class AlbumPageRemovedHandler implements AlbumPageListener {
	final SocialConcreteAlbumActivity activity;

	AlbumPageRemovedHandler(SocialConcreteAlbumActivity socialConcreteAlbumActivity) {
		this.activity = socialConcreteAlbumActivity;
	}

	@Override
	public void onPageDeleted() {
		// The position listener is told before removal, so it receives the index of the page being
		// deleted.
		if (ConcreteAlbumData.getInstance().getPositionListener() != null) {
			ConcreteAlbumData.getInstance().getPositionListener().onPositionChanged(activity.currentpos);
		}
		((BaseFragmentPagerAdapter) activity.adapter).getItems().remove(activity.currentpos);
		int aftersize = ((BaseFragmentPagerAdapter) activity.adapter).getItems().size();
		if (aftersize == 0) {
			activity.finish();
		} else {
			// Clamp after removing the last page: with 5 pages and currentpos 4, size becomes 4
			// and currentpos drops to 3.
			if (activity.currentpos > aftersize - 1)
				activity.currentpos = aftersize - 1;
			activity.dataCount = ((BaseFragmentPagerAdapter) activity.adapter).getItems().size();
			activity.notifyAdapterChanged();
			((ViewPager)activity.refreshableView).setCurrentItem(activity.currentpos, true);
		}
	}
}
