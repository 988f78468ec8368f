/*
 * Subclasses Gson's TypeToken so that getType() yields ArtworkRankJsonData for deserialization,
 * and stores the rank fragment passed in.
 */
package com.nd.cosplay.ui.social.artwork;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkRankJsonData;

class ArtworkRankFragmentTypeToken extends TypeToken<ArtworkRankJsonData> {
    final ArtworkRankFragment fragment;

    ArtworkRankFragmentTypeToken(ArtworkRankFragment fragment) {
        this.fragment = fragment;
    }
}
