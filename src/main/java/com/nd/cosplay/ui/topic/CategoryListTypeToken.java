/*
 * Gson TypeToken subclass whose getType() yields BigCategoryListData, for deserialising JSON into
 * that type.
 */
package com.nd.cosplay.ui.topic;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.BigCategoryListData;

class CategoryListTypeToken extends TypeToken<BigCategoryListData> {
    final TopicCategoryActivity activity;

    CategoryListTypeToken(TopicCategoryActivity activity) {
        this.activity = activity;
    }
}
