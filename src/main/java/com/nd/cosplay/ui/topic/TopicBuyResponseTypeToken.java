/*
 * Gson TypeToken subclass whose getType() yields TopicBuyResponseJsonData, for parsing buy
 * replies.
 */
package com.nd.cosplay.ui.topic;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicBuyResponseJsonData;

class TopicBuyResponseTypeToken extends TypeToken<TopicBuyResponseJsonData> {
    final TopicBuyResponseHandler handler;

    TopicBuyResponseTypeToken(TopicBuyResponseHandler handler) {
        this.handler = handler;
    }
}
