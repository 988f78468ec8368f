/*
 * Handles a tap on a row of the activity category list by turning the list position into an
 * adapter index and opening that category through the adapter's openCategory helper.
 */
package com.nd.cosplay.ui.social.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.nd.cosplay.ui.social.webapi.jsondata.ActivityCategory;

//-----------------------------------------------------------------------------------------------------
class ActivityCategoryItemClickListener implements AdapterView.OnItemClickListener {

    final ActivityCategoryAdapter adapter;

    ActivityCategoryItemClickListener(ActivityCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    // ------------------------------------------------------------------------------------------------
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter.getCount() == 0) {
            return;
        }
        // List positions count header views first, so with one header a tap at position 3 opens
        // item 2, and a tap on a header gives a negative index and is ignored.
        int index = position - adapter.listView.getHeaderViewsCount();
        if (index >= 0) {
            ActivityCategory category = adapter.getItem(index);
            ActivityCategoryAdapter.openCategory(adapter.getContext(), category);
        }
    }
}
