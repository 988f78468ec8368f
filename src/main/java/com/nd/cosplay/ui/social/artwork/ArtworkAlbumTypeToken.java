/*
 * Subclasses Gson's TypeToken so that getType() yields ArtworkJsonData for deserialization, and
 * stores the artwork album list fragment passed in.
 */
package com.nd.cosplay.ui.social.artwork;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkJsonData;

class ArtworkAlbumTypeToken extends TypeToken<ArtworkJsonData> {
    final ArtworkAlbumListFragment fragment;

    ArtworkAlbumTypeToken(ArtworkAlbumListFragment fragment) {
        this.fragment = fragment;
    }
}
