/*
 * Handles a praise toggle on an album row, updating the view first and then the data.
 */
package com.nd.cosplay.ui.social.adapter;

import com.nd.cosplay.ui.social.customview.OnCollectChangedListener;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;

class PraiseChangeListener implements OnCollectChangedListener {final AlbumListAdapter adapter;


    PraiseChangeListener(AlbumListAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onCollectChanged(int position, int state, Object data) {
        AlbumViewHolder holder = (AlbumViewHolder) data;
        if (holder == null) {
            return;
        }
        // The toggle must run first: the count stored below is read back from the praise list view
        // after it has changed, so a later full bind shows the same number.
        holder.praiseListView.togglePraise(state);
        //更新数据
        AlbumPicInfo tmp = adapter.getItem(position);
        if (tmp != null) {
            tmp.setAllPraiseNum(holder.praiseListView.getPraiseNum());
            tmp.setIsSupport(state);
        }
    }

}
