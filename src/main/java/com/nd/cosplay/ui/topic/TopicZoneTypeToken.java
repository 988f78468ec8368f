/*
 * Gson type token for TopicCategoryListData, bound to a TopicZoneListFragment that it only stores.
 */
package com.nd.cosplay.ui.topic;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategoryListData;

class TopicZoneTypeToken extends TypeToken<TopicCategoryListData> {
    final TopicZoneListFragment fragment;

    TopicZoneTypeToken(TopicZoneListFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
