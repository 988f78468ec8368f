/*
 * Handles taps on a category row's three album thumbnails by asking the adapter's loader to reload
 * that category's album from the tapped picture.
 */
package com.nd.cosplay.ui.social.adapter;

import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.webapi.jsondata.ActivityCategory;

class ActivityCategoryAlbumClickListener implements View.OnClickListener {
    final ActivityCategoryAdapter adapter;

    ActivityCategoryAlbumClickListener(ActivityCategoryAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        // 强转为对应的tag类型  
	    ActivityCategory category = (ActivityCategory) v.getTag();  
	    // A null tag marks a thumbnail with no picture, so the tap does nothing. A set tag only
	    // comes from rows whose album data was present.
	    if (category != null ) {
	        int size = category.getAlbumData().size();
	        if (size < 3) {
	            size = category.getAlbumData().size();
	        }
	        
	        // The picture index follows the thumbnail: picView2 is 0, picView3 is 1 and picView4
	        // is 2, matching the album entries that bindData displayed.
	        switch (v.getId()) {
	            case R.id.picView2:
	                adapter.controller.reload(Integer.parseInt(category.getId()), 0 );
	                break;
	            case R.id.picView3:
	                adapter.controller.reload(Integer.parseInt(category.getId()), 1 );
	                break;
	            case R.id.picView4:
	                adapter.controller.reload(Integer.parseInt(category.getId()), 2 );
	                break;
	            default:
	                break;
	        }
	    }  
    }
}
