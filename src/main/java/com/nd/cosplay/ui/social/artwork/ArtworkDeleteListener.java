/*
 * Removes the current page from the artwork pager after a delete and keeps the activity's
 * position, data count and pager view in step. The position callback is told first, then the
 * adapter list shrinks, and the activity closes when no pages are left.
 */
package com.nd.cosplay.ui.social.artwork;

import android.support.v4.view.ViewPager;

import com.nd.cosplay.ui.social.ablum.AlbumPageListener;
import com.nd.cosplay.ui.social.adapter.BaseFragmentPagerAdapter;

/**
 * 删除作品的回调函数实现
 */
class ArtworkDeleteListener implements AlbumPageListener {
    final SocialConcreteArtworkActivity activity;

    ArtworkDeleteListener(SocialConcreteArtworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageDeleted() {
        // The callback gets the index before removal, while it still points at the deleted item.
        if (ArtworkDataHolder.getInstance().getPositionCallback() != null) {
            ArtworkDataHolder.getInstance().getPositionCallback().onPositionChanged(activity.position);
        }
        ((BaseFragmentPagerAdapter) activity.adapter).getItems().remove(activity.position);
        final int n = ((BaseFragmentPagerAdapter) activity.adapter).getItems().size();
        if (n == 0) {
            activity.finish();
        } else {
            // Clamp the index into the shorter list: with 3 pages and position 2 deleted, n is 2,
            // so position becomes 1.
            if (activity.position > n - 1) {
                activity.position = n - 1;
            }

            activity.dataCount = ((BaseFragmentPagerAdapter)activity.adapter).getItems().size();
            activity.notifyAdapterChanged();
            ((ViewPager) activity.refreshableView).setCurrentItem(activity.position, true);
        }
    }
}
