/*
 * Subclasses Gson's TypeToken so that getType() yields ArtworkListJsonData for deserialization,
 * and stores the topic artwork list fragment passed in.
 */
package com.nd.cosplay.ui.social.artwork;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkListJsonData;

class TopicArtworkListTypeToken extends TypeToken<ArtworkListJsonData> {
    final TopicArtworkListFragment fragment;

    TopicArtworkListTypeToken(TopicArtworkListFragment fragment) {
        this.fragment = fragment;
    }
}
