/*
 * Opens the artwork page for the tapped row when the comment button is pressed, calling loadPage
 * with its last argument true, where the image click passes false.
 */
package com.nd.cosplay.ui.social.adapter;

import com.nd.cosplay.ui.social.customview.OnItemSelectedListener;

class ArtworkCommentListener implements OnItemSelectedListener {  final ArtworkListAdapter adapter;


    ArtworkCommentListener(ArtworkListAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onItemSelected(int position) {
        adapter.loadPage(position, true, true, true);
    }



}
