/*
 * Copies the more flag into the display fragment's refreshing field, passes that value to
 * setChecked, then asks the fragment to request data for its selected item with the given
 * callback.
 */
package com.nd.cosplay.ui.social.artwork;

class ArtworkDisplayCallback implements ResultCallback {
    final BaseArtworkDisplayFragment fragment;

    ArtworkDisplayCallback(BaseArtworkDisplayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleResult(boolean more, Object data, ConcreteArtworkCallback callback) {
        fragment.refreshing = more;
        fragment.setChecked(fragment.refreshing);
        fragment.requestData(fragment.getSelectedItem(), callback);
    }
}
