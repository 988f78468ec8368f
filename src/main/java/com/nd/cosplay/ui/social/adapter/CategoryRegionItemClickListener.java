/*
 * Row-level item-click listener installed by the region adapter on its ListView; it takes no
 * action, leaving taps to the listeners on each row's child views.
 */
package com.nd.cosplay.ui.social.adapter;

import android.view.View;
import android.widget.AdapterView;

class CategoryRegionItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryRegionListAdapter adapter;

    CategoryRegionItemClickListener(CategoryRegionListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }
}
