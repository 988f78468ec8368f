/*
 * Gson type token that captures ArtworkListJsonData as a full generic type for deserialization,
 * keeping a reference to its fragment.
 */
package com.nd.cosplay.ui.social.home;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkListJsonData;

class ArtworkListTypeToken extends TypeToken<ArtworkListJsonData> {
    final SocialUserArtListFragment f;

    ArtworkListTypeToken(SocialUserArtListFragment fragment) {
        super();
        this.f = fragment;
    }
}
