/*
 * Subclassing Gson's TypeToken captures ActivityCategoryListInfo as the type argument, which
 * getType() returns for fromJson; the discovery fragment reference is just kept.
 */
package com.nd.cosplay.ui.social.home;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.ActivityCategoryListInfo;

class ActivityCategoryTypeToken extends TypeToken<ActivityCategoryListInfo> {
    final SocialDiscoveryFragment fragment;

    ActivityCategoryTypeToken(SocialDiscoveryFragment fragment) {
        this.fragment = fragment;
    }
}
