/*
 * Captures ArtworkListJsonData through Gson's TypeToken so getType() can feed fromJson; it keeps a
 * reference to the artwork fragment.
 */
package com.nd.cosplay.ui.social.home;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkListJsonData;

class ArtworkListTypeToken2 extends TypeToken<ArtworkListJsonData> {
    final SocialArtworkFragment fragment;

    ArtworkListTypeToken2(SocialArtworkFragment fragment) {
        this.fragment = fragment;
    }

}
