/*
 * Captures ActivityJsonData as a Gson type through TypeToken, so getType() gives fromJson its
 * target; holds the owning discovery fragment.
 */
package com.nd.cosplay.ui.social.home;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.ActivityJsonData;

class ActivityTypeToken extends TypeToken<ActivityJsonData> {
    final SocialDiscoveryFragment fragment;

    ActivityTypeToken(SocialDiscoveryFragment fragment) {
        this.fragment = fragment;
    }
}
