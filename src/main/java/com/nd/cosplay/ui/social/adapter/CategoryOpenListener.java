/*
 * Opens the category screen when a category card's container is tapped, then logs the click.
 */
package com.nd.cosplay.ui.social.adapter;

import android.view.View;

import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.ui.social.activity.ActivityCategoryActivity;
import com.nd.cosplay.ui.social.webapi.jsondata.ActivityCategory;

class CategoryOpenListener implements View.OnClickListener
{
    final DiscoveryCategoryAdapter adapter;
    CategoryOpenListener( DiscoveryCategoryAdapter discoverycategoryadapter1) {
        adapter = discoverycategoryadapter1;
    }

    @Override
    public void onClick( View view) {
        // The tag is the ActivityCategory set in getView. The id string is parsed to an int for
        // the screen, but it is logged as the raw string with an empty second field.
        ActivityCategory category1 = (ActivityCategory) view.getTag();
        ActivityCategoryActivity.start( adapter.getContext(), Integer.parseInt( category1.getId()), category1.getName());
        EventLogger.logCategoryClick(adapter.getContext(), category1.getId(), "", category1.getName());
    }
}
