/*
 * Gson type token for BigCategoryListData, used by BigCategoryResponseHandler to parse category
 * pages; owner is only stored.
 */
package com.nd.cosplay.ui.topic;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.BigCategoryListData;

class BigCategoryTypeToken2 extends TypeToken<BigCategoryListData> {
    final BigCategoryResponseHandler owner;

    BigCategoryTypeToken2(BigCategoryResponseHandler owner) {
        super();
        this.owner = owner;
    }
}
