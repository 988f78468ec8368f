/*
 * Runs when the gender popup closes. It clears the fragment's genderPopupShowing flag and returns
 * the gender button to its normal tab background and text color.
 */
package com.nd.cosplay.ui.social.facetopic;

import android.widget.PopupWindow;

import com.nd.cosplay.R;

class FaceTopicPopupDismissListener implements PopupWindow.OnDismissListener {
    final FaceTopicManagerListFragment fragment;

    FaceTopicPopupDismissListener(FaceTopicManagerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.genderPopupShowing = false;
        fragment.genderButton.setBackgroundResource(R.drawable.social_tab_button_bg);
        fragment.genderButton.setTextColor(fragment.getResources().getColor(R.color.social_tab_color1));
    }
}
