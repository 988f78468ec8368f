/*
 * Gson type token whose getType() supplies the type for parsing action-80 replies into
 * TopicBuyResponseJsonData.
 */
package com.nd.cosplay.ui.adapter;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicBuyResponseJsonData;

class TopicBuyResponseType extends TypeToken<TopicBuyResponseJsonData> {
    final TopicFollowResponseHandler handler;

    TopicBuyResponseType(final TopicFollowResponseHandler handler) {
        super();
        this.handler = handler;
    }
}
