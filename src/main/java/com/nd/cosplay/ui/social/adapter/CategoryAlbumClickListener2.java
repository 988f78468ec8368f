/*
 * Handles taps on the three album thumbnails of a discovery category card. It reads the
 * ActivityCategory stored in the tapped view's tag and asks the adapter's album loader to reload
 * that category at the tapped slot.
 */
package com.nd.cosplay.ui.social.adapter;

import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.webapi.jsondata.ActivityCategory;

class CategoryAlbumClickListener2 implements View.OnClickListener
{
    final DiscoveryCategoryAdapter adapter;
    CategoryAlbumClickListener2( DiscoveryCategoryAdapter discoverycategoryadapter1) {
        adapter = discoverycategoryadapter1;
    }

    @Override
    public void onClick( View view) {
        // getView sets this tag only when the slot's picture has a path, so a tap on an empty slot
        // ends here.
        ActivityCategory category = (ActivityCategory) view.getTag();
        if (category == null) {
            return;
        }
        if( category.getAlbumData().size() < 3) {
            category.getAlbumData().size();
        }
        switch (view.getId()) {
            default:
                break;
            case R.id.album_pic_1:
                // The category id is a string parsed to an int, so a non-numeric id throws
                // NumberFormatException. The three slots map to indices 0, 1 and 2.
                adapter.albumActionHandler.reload(Integer.parseInt(category.getId()),0);
                break;
            case R.id.album_pic_2:
                adapter.albumActionHandler.reload(Integer.parseInt(category.getId()),1);
                break;
            case R.id.album_pic_3:
                adapter.albumActionHandler.reload(Integer.parseInt(category.getId()),2);
                break;
        }
    }
}
