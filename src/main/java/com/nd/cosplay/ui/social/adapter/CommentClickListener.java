/*
 * Opens the album page for the tapped row from the comment button, with the last loadPage argument
 * set to true.
 */
package com.nd.cosplay.ui.social.adapter;

import com.nd.cosplay.ui.social.customview.OnItemSelectedListener;

class CommentClickListener implements OnItemSelectedListener {final AlbumListAdapter adapter;


    CommentClickListener(AlbumListAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onItemSelected(int position) {
        adapter.loadPage(position, true, true, true);
    }



}
