/*
 * On each result, records the refreshing flag on the art collection fragment, sets its checked
 * state from that field, then requests data for the selected item, passing the artwork callback
 * through.
 */
package com.nd.cosplay.ui.social.home;

import com.nd.cosplay.ui.social.artwork.ConcreteArtworkCallback;
import com.nd.cosplay.ui.social.artwork.ResultCallback;

class ArtCollectionCallback implements ResultCallback {
    final UserCollectionArtFragment fragment;

    ArtCollectionCallback(UserCollectionArtFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleResult(boolean refreshing, Object data, ConcreteArtworkCallback callback) {
        fragment.refreshing = refreshing;
        fragment.setChecked(fragment.refreshing);
        fragment.requestData(fragment.getSelectedItem(), callback);
    }

}
