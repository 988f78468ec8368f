/*
 * Deletes the preview page that pendingPage points to. When only one page is left, it clears the
 * whole selection for the source type, returns that empty list as the result and closes. Otherwise
 * it removes the same index from the data list and from the page views, then rebinds the pager and
 * updates the page indicator.
 */
package com.nd.cosplay.ui.social.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 图片预览 删除按钮添加
 */
class PicPreviewDeleteListener implements View.OnClickListener {

    final PicPreviewActivity activity;

    PicPreviewDeleteListener(PicPreviewActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        // Removing the only page would leave the pager with nothing to show, so the emptied list
        // is returned at once and the screen closes.
        if (activity.pageViews.size() == 1) {
            if (activity.sourceType == 0) {
                activity.selectedPictures.clear();
            } else if (activity.sourceType == 1) {
                activity.selectedArtworkPaths.clear();
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            if (activity.sourceType == 0)
                bundle.putSerializable("select_pictures_array_list_data", activity.selectedPictures);
            else if (activity.sourceType == 1)
                bundle.putSerializable("select_artworks_array_list_data", activity.selectedArtworkPaths);
            intent.putExtras(bundle);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            return;
        }
        // The same index is removed from the data list and from pageViews, which keeps the two
        // lists aligned position for position.
        if (activity.sourceType == 0) {
            activity.cosWorkItems.remove(activity.pendingPage);
        } else if (activity.sourceType == 1) {
            activity.localWorkPaths.remove(activity.pendingPage);
        }
        // The pager's child views are cleared before the adapter gets the shorter list. Because
        // the adapter's getItemPosition returns POSITION_NONE, notifyDataSetChanged rebuilds every
        // page.
        activity.viewPager.removeAllViews();
        activity.pageViews.remove(activity.pendingPage);
        activity.pagerAdapter.setViews(activity.pageViews);
        activity.pagerAdapter.notifyDataSetChanged();
        activity.updatePageIndicator();
    }
}
