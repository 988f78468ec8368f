/*
 * Subclasses Gson's TypeToken so that getType() yields ArtworkJsonData for deserialization, and
 * stores the response handler passed in.
 */
package com.nd.cosplay.ui.social.artwork;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkJsonData;

class ConcreteArtworkTypeToken extends TypeToken<ArtworkJsonData> {
    final ConcreteArtworkResponseHandler owner;

    ConcreteArtworkTypeToken(ConcreteArtworkResponseHandler owner) {
        this.owner = owner;
    }
}
