/*
 * Copies each newly selected page number into the preview activity's index.
 */
package com.nd.cosplay.ui.social.activity;

import android.support.v4.view.ViewPager;

/**
 * 记录当前预览的图片序号，保存时保存这一张
 */
class PicturePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ImagePreviewActivity activity;

    PicturePageChangeListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // The 0-based pager position is stored as it is.
        activity.index = position;
    }
}
