/*
 * Turns focus on the search field into navigation. Gaining focus starts FaceTopicSearchActivity
 * with an empty query and the current page of activity.searchFragment, which must be a
 * FaceTopicManagerFragment for the cast, and then clears the focus.
 */
package com.nd.cosplay.ui.social.facetopic;

import android.view.View;

class FaceTopicSearchFocusListener implements View.OnFocusChangeListener {
    final FaceTopicManagerActivity activity;

    FaceTopicSearchFocusListener(FaceTopicManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // 进入搜索界面
            FaceTopicSearchActivity.start(activity, "", ((FaceTopicManagerFragment)activity.searchFragment).getCurrentPage());
            activity.clearSearchFocus();
        }
    }
}
