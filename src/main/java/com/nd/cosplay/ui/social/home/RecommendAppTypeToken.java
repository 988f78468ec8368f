/*
 * Captures RecommendAppListJsonData via Gson's TypeToken so fromJson gets its target type; holds
 * the discovery fragment.
 */
package com.nd.cosplay.ui.social.home;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.RecommendAppListJsonData;

class RecommendAppTypeToken extends TypeToken<RecommendAppListJsonData> {
    final SocialDiscoveryFragment fragment;

    RecommendAppTypeToken(SocialDiscoveryFragment fragment) {
        this.fragment = fragment;
    }
}
