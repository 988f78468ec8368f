/*
 * Removes the album entry at the reported position from the adapter's list and refreshes the list,
 * so the grid drops the deleted picture.
 */
package com.nd.cosplay.ui.social.adapter;

import com.nd.cosplay.ui.social.ablum.PositionListener;

// Album删除后回调的通知
//-----------------------------------------------------------------------------------------------------
class AlbumDeleteListener implements PositionListener {
    final AlbumPicAdapter3 adapter;

    AlbumDeleteListener(AlbumPicAdapter3 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPositionChanged(int pos) {
        adapter.getItems().remove(pos);
        adapter.notifyDataSetChanged();
    }
}
