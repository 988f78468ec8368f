/*
 * TypeToken subclass whose getType() yields ArtworkRankJsonData for Gson, holding the rank view
 * that creates it.
 */
package com.nd.cosplay.ui.social.artwork;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkRankJsonData;

class ArtworkRankTypeToken extends TypeToken<ArtworkRankJsonData> {
    final ArtworkRankView owner;

    ArtworkRankTypeToken(ArtworkRankView owner) {
        this.owner = owner;
    }
}
