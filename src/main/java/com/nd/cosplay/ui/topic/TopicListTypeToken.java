/*
 * A TypeToken subclass that supplies CategoryTopicJsonData as the Gson target type; it only keeps
 * the list fragment reference.
 */
package com.nd.cosplay.ui.topic;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.CategoryTopicJsonData;

class TopicListTypeToken extends TypeToken<CategoryTopicJsonData> {
    final TopicListFragment fragment;

    TopicListTypeToken(TopicListFragment fragment) {
        this.fragment = fragment;
    }
}
