/*
 * Gson TypeToken subclass whose getType() yields BigCategoryListData, used by
 * CategoryResponseHandler when parsing.
 */
package com.nd.cosplay.ui.topic;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.BigCategoryListData;

class CategoryResponseTypeToken extends TypeToken<BigCategoryListData> {
    final CategoryResponseHandler handler;

    CategoryResponseTypeToken(CategoryResponseHandler handler) {
        this.handler = handler;
    }
}
