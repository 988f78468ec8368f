/*
 * Tracks which artwork is shown and asks the activity for the next page when the last loaded item
 * is reached.
 */
package com.nd.cosplay.ui.social.artwork;

import android.support.v4.view.ViewPager;

/**
 * 记录当前显示的作品，翻到最后一个且还有更多时加载下一页
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final SocialConcreteArtworkActivity activity;

    PageChangeListener(SocialConcreteArtworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.position = position;
        // updateHasMore runs only while paging is enabled, because && stops early; the last item
        // is the adapter count minus one.
        if (activity.pagingEnabled && activity.updateHasMore() && position == ((ViewPager) activity.refreshableView).getAdapter().getCount() - 1)
            activity.onLoadMore();
    }
}
