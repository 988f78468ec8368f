/*
 * A TypeToken subclass whose getType() gives TopicCategoryListData to Gson; the constructor only
 * keeps the manager fragment reference.
 */
package com.nd.cosplay.ui.topic;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategoryListData;

class TopicCategoryListTypeToken extends TypeToken<TopicCategoryListData> {
    final TopicManagerFragment fragment;

    TopicCategoryListTypeToken(TopicManagerFragment fragment) {
        this.fragment = fragment;
    }
}
