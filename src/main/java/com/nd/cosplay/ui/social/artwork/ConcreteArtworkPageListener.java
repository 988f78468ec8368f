/*
 * Relays a page deletion to the fragment's album-deleted listener, which is looked up at call
 * time; nothing happens when none is set.
 */
package com.nd.cosplay.ui.social.artwork;

import com.nd.cosplay.ui.social.ablum.AlbumPageListener;

class ConcreteArtworkPageListener implements AlbumPageListener {
    final ConcreteArtworkFragment fragment;

    ConcreteArtworkPageListener(ConcreteArtworkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageDeleted() {
        if (fragment.getAlbumDeletedListener() != null) {
            fragment.getAlbumDeletedListener().onPageDeleted();
        }
    }
}
