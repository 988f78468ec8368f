/*
 * Subclasses Gson's TypeToken so that getType() yields ArtworkListJsonData for deserialization,
 * and stores the album artwork list fragment passed in.
 */
package com.nd.cosplay.ui.social.artwork;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkListJsonData;

class AlbumArtworkListTypeToken extends TypeToken<ArtworkListJsonData> {
    final AlbumArtworkListFragment fragment;

    AlbumArtworkListTypeToken(AlbumArtworkListFragment fragment) {
        this.fragment = fragment;
    }
}
