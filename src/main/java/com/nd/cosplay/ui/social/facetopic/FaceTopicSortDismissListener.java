/*
 * Runs when the area popup closes. It clears areaPopupShowing and restores the area button's
 * normal tab background and text color, the counterpart of FaceTopicPopupDismissListener for
 * gender.
 */
package com.nd.cosplay.ui.social.facetopic;

import android.widget.PopupWindow;

import com.nd.cosplay.R;

class FaceTopicSortDismissListener implements PopupWindow.OnDismissListener {
    final FaceTopicManagerListFragment fragment;

    FaceTopicSortDismissListener(FaceTopicManagerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.areaPopupShowing = false;
        fragment.areaButton.setBackgroundResource(R.drawable.social_tab_button_bg);
        fragment.areaButton.setTextColor(fragment.getResources().getColor(R.color.social_tab_color1));
    }
}
