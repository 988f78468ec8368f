/*
 * Reacts to an album update on the collection fragment by storing the refreshing flag, syncing the
 * checked state to it, then reloading the selected item with the given callback.
 */
package com.nd.cosplay.ui.social.home;

import com.nd.cosplay.ui.social.ablum.AlbumDisplayCallback;
import com.nd.cosplay.ui.social.ablum.AlbumLoadCallback;

class AlbumCollectionCallback implements AlbumDisplayCallback {
    AlbumCollectionCallback(UserCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAlbumUpdate(boolean refreshing, Object data, AlbumLoadCallback callback) {
            // Must come first, because setChecked is passed the field's value rather than the
            // parameter.
            fragment.refreshing = refreshing;
            fragment.setChecked(fragment.refreshing);
            fragment.requestData(fragment.getSelectedItem(), callback);

        }

    final UserCollectionFragment fragment;
}
