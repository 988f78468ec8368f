/*
 * Passes a page-deleted event from an artwork page on to the adapter's album listener, doing
 * nothing when no listener is set.
 */
package com.nd.cosplay.ui.social.adapter;

import com.nd.cosplay.ui.social.ablum.AlbumPageListener;

class ConcreteArtworkRefreshListener implements AlbumPageListener {
    final ConcreteArtworkAdapter adapter;

    ConcreteArtworkRefreshListener(ConcreteArtworkAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onPageDeleted() {
        if (adapter.albumListener != null)
            adapter.albumListener.onPageDeleted();
    }
}
