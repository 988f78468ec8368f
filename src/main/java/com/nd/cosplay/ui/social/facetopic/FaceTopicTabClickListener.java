/*
 * Opens a filter popup for the tapped tab: the gender tab shows popup 0 and the area tab shows
 * popup 1. These are the same indices the item listeners use to close them. Any other view id is
 * ignored.
 */
package com.nd.cosplay.ui.social.facetopic;

import android.view.View;

import com.nd.cosplay.R;

class FaceTopicTabClickListener implements View.OnClickListener {
    final FaceTopicManagerListFragment fragment;
    FaceTopicTabClickListener(FaceTopicManagerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 性别下拉
            case R.id.tab_gender: {
                fragment.setPopupVisible(0, true);
                break;
            }
            // 地区下拉
            case R.id.tab_area: {
                fragment.setPopupVisible(1, true);
                break;
            }
            default: {
                break;
            }
        }
    }
}
