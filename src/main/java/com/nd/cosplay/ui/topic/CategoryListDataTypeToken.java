/*
 * Gson TypeToken subclass whose getType() yields TopicCategoryListData, so Gson can deserialise
 * JSON into that type.
 */
package com.nd.cosplay.ui.topic;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategoryListData;

class CategoryListDataTypeToken extends TypeToken<TopicCategoryListData> {
    final TopicCategoryActivity activity;

    CategoryListDataTypeToken(TopicCategoryActivity activity) {
        this.activity = activity;
    }
}
