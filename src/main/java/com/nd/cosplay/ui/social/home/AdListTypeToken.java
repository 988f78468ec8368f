/*
 * Captures AdListJsonData as a Gson type through TypeToken so fromJson can build it; keeps a
 * reference to the recommend fragment.
 */
package com.nd.cosplay.ui.social.home;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.AdListJsonData;

class AdListTypeToken extends TypeToken<AdListJsonData> {
    AdListTypeToken(SocialRecommendFragment fragment) {
        this.fragment = fragment;
    }

    final SocialRecommendFragment fragment;
}
