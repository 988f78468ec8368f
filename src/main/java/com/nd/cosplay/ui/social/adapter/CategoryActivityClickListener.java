/*
 * Opens the category screen when a row's header area is tapped, passing the category's numeric id
 * and name, then logs the click.
 */
package com.nd.cosplay.ui.social.adapter;

import android.view.View;

import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.ui.social.activity.ActivityCategoryActivity;
import com.nd.cosplay.ui.social.webapi.jsondata.ActivityCategory;

class CategoryActivityClickListener implements View.OnClickListener {
    final CategoryRegionListAdapter adapter;

    CategoryActivityClickListener(CategoryRegionListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ActivityCategory category = (ActivityCategory)v.getTag();
        // The category id is held as a string; parseInt throws NumberFormatException if it is not
        // a decimal integer.
        ActivityCategoryActivity.start(adapter.context,Integer.parseInt(category.getId()),category.getName());
        EventLogger.logCategoryClick(adapter.context,category.getId(),"",category.getName());
    }
}
