/*
 * A TypeToken subclass that gives Gson the CategoryTopicJsonData type for parsing; the constructor
 * just stores the handler.
 */
package com.nd.cosplay.ui.topic;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.CategoryTopicJsonData;

class FollowListTypeToken extends TypeToken<CategoryTopicJsonData> {
    final TopicListResponseHandler handler;

    FollowListTypeToken(TopicListResponseHandler handler) {
        this.handler = handler;
    }
}
