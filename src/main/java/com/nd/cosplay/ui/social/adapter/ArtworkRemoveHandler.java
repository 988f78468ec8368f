/*
 * Removes the item at the reported position from the grid adapter's list and redraws the grid. It
 * is handed to the artwork pager by ArtworkGridAdapter.loadPage.
 */
package com.nd.cosplay.ui.social.adapter;

import com.nd.cosplay.ui.social.artwork.PositionCallback;

class ArtworkRemoveHandler implements PositionCallback {  final ArtworkGridAdapter artworkAdapter;


    ArtworkRemoveHandler(ArtworkGridAdapter artworkAdapter) {
        this.artworkAdapter = artworkAdapter;
    }


    @Override
    public void onPositionChanged(int position) {
        artworkAdapter.getItems().remove(position);
        artworkAdapter.notifyDataSetChanged();
    }
}
