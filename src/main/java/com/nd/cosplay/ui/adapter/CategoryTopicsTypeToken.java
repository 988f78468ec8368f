/*
 * Gson TypeToken subclass whose getType() supplies the CategoryTopicsAttentionData type that
 * CategoryResponseHandler parses responses into.
 */
package com.nd.cosplay.ui.adapter;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.CategoryTopicsAttentionData;

class CategoryTopicsTypeToken extends TypeToken<CategoryTopicsAttentionData> {
    final CategoryResponseHandler handler;

    CategoryTopicsTypeToken(CategoryResponseHandler categoryResponseHandler) {
	this.handler = categoryResponseHandler;
    }
}
