/*
 * Stores the new collection state in the item at the given position and ignores a null item. The
 * view is not refreshed here.
 */
package com.nd.cosplay.ui.social.adapter;

import com.nd.cosplay.ui.social.customview.OnPraiseChangedListener;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;

class CollectChangeListener implements OnPraiseChangedListener {final AlbumListAdapter adapter;


    CollectChangeListener(AlbumListAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onPraiseChanged(int position, int state, Object data) {
        AlbumPicInfo tmp = adapter.getItem(position);
        if (tmp != null) {
            tmp.setIsCollection(state);
        }
    }


}
