/*
 * Turns a tap on one of a category row's three album pictures into a reload request to the
 * adapter's album loader, passing the category id and the slot index 0, 1 or 2.
 */
package com.nd.cosplay.ui.social.adapter;

import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.webapi.jsondata.ActivityCategory;

class CategoryAlbumClickListener implements View.OnClickListener {
    final CategoryRegionListAdapter adapter;

    CategoryAlbumClickListener(CategoryRegionListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The picture's plain tag holds its category only when that slot was filled, so taps on
        // empty slots return here.
        ActivityCategory category = (ActivityCategory)v.getTag();
        if(category==null)
            return;
        int size = category.getAlbumData().size();
        if(size<3) {
        }
        switch(v.getId()) {
            case R.id.picture1:
                adapter.categoryOperator.reload(Integer.parseInt(category.getId()),0);
                break;
            case R.id.picture2:
                adapter.categoryOperator.reload(Integer.parseInt(category.getId()),1);
                break;
            case R.id.picture3:
                adapter.categoryOperator.reload(Integer.parseInt(category.getId()),2);
                break;
        }

    }
}
