/*
 * Gson type token whose subclassing keeps the generic type BigCategoryListData available at run
 * time for parsing, holding a reference to the owning fragment.
 */
package com.nd.cosplay.ui.topic;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.BigCategoryListData;

class BigCategoryTypeToken extends TypeToken<BigCategoryListData> {

    final TopicCategoryManagerFragment fragment;

    BigCategoryTypeToken(TopicCategoryManagerFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
