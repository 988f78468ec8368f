/*
 * Gson type token that captures BigCategoryListData as its generic type for JSON parsing, and
 * keeps the activity it was created for.
 */
package com.nd.cosplay.ui.topic;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.BigCategoryListData;

class BigCategoryListTypeToken extends TypeToken<BigCategoryListData> {

    final BigCategoryActivity activity;

    BigCategoryListTypeToken(BigCategoryActivity aActivity) {
        super();
        this.activity = aActivity;
    }

}
