/*
 * Gson TypeToken subclass whose getType() yields TopicJsonData, for parsing single-topic replies.
 */
package com.nd.cosplay.ui.topic;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicJsonData;

class TopicDataTypeToken extends TypeToken<TopicJsonData> {
    final TopicBuyResponseHandler handler;

    TopicDataTypeToken(TopicBuyResponseHandler handler) {
        this.handler = handler;
    }
}
