/*
 * Subclassing TypeToken lets getType() give Gson the full CategoryTopicsAttentionData type, and
 * the constructor keeps the handler reference.
 */
package com.nd.cosplay.ui.topic;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.CategoryTopicsAttentionData;

class AttentionDataTypeToken extends TypeToken<CategoryTopicsAttentionData> {
    final TopicListResponseHandler handler;

    AttentionDataTypeToken(TopicListResponseHandler handler) {
        this.handler = handler;
    }
}
