/*
 * Gson type token for TopicCategoryTopicListJsonData, holding a TopicSearchFragment reference that
 * it only stores.
 */
package com.nd.cosplay.ui.topic;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategoryTopicListJsonData;

class TopicSearchTypeToken extends TypeToken<TopicCategoryTopicListJsonData> {
    final TopicSearchFragment fragment;

    TopicSearchTypeToken(TopicSearchFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
