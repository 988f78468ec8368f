/*
 * Opens the category screen for the category tagged on the tapped view, which the adapter sets on
 * the "more" link and the first picture.
 */
package com.nd.cosplay.ui.social.adapter;

import android.view.View;

import com.nd.cosplay.ui.social.webapi.jsondata.ActivityCategory;

class ActivityCategoryClickListener implements View.OnClickListener {
    final ActivityCategoryAdapter adapter;

    ActivityCategoryClickListener(ActivityCategoryAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        ActivityCategory category = (ActivityCategory) v.getTag();
        ActivityCategoryAdapter.openCategory(adapter.getContext(), category);
    }
}
