/*
 * Handles a thumbnail tap by reading the Integer position tag and calling the adapter's loadPage
 * with all three flags false.
 */
package com.nd.cosplay.ui.social.adapter;

import android.view.View;

class AlbumPicClickListener implements View.OnClickListener {
    final AlbumPicAdapter adapter;

    AlbumPicClickListener(AlbumPicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int pos = (Integer) v.getTag();
        adapter.loadPage(pos, false, false, false);
    }
}
