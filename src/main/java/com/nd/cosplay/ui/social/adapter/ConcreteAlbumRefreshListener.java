/*
 * Passes a page-deleted event from an album page on to the adapter's album listener, doing nothing
 * when no listener is set.
 */
package com.nd.cosplay.ui.social.adapter;

import com.nd.cosplay.ui.social.ablum.AlbumPageListener;

class ConcreteAlbumRefreshListener implements AlbumPageListener {
    final ConcreteAlbumAdapter adapter;

    ConcreteAlbumRefreshListener(ConcreteAlbumAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onPageDeleted() {
        if (adapter.albumListener != null)
            adapter.albumListener.onPageDeleted();
    }
}
