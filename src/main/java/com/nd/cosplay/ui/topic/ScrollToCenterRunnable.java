/*
 * Smoothly scrolls the fragment's horizontal strip so the given tab view ends up at the horizontal
 * centre of the screen.
 */
package com.nd.cosplay.ui.topic;

import android.view.View;

import com.nd.cosplay.app.MyApplication;

class ScrollToCenterRunnable implements Runnable {

    final TopicCategoryManagerFragment fragment;

    final View view;

    ScrollToCenterRunnable(TopicCategoryManagerFragment aFragment, View aView) {
        this.fragment = aFragment;
        this.view = aView;
    }

    @Override
    public void run() {
        int screenCenter = (MyApplication.getScreenWidth() / 2);

        int left = fragment.scrollView.getScrollX();
        // Item centre in visible coordinates minus screen centre gives the distance; e.g. screen
        // 1080, scrollX 200, left 900, width 100: 900 - 200 + 50 = 750, and 750 - 540 = 210 px to
        // the right. Negative values scroll left.
        int itemCenter = view.getLeft() - left + view.getWidth() / 2;

        int scrollX = itemCenter - screenCenter;
        fragment.scrollView.smoothScrollBy(scrollX, 0);
    }

}
