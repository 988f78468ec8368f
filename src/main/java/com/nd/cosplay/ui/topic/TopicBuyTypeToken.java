/*
 * Gson type token for TopicUnBuyListJsonData, tied to a TopicBuyFragment that it only stores.
 */
package com.nd.cosplay.ui.topic;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicUnBuyListJsonData;

class TopicBuyTypeToken extends TypeToken<TopicUnBuyListJsonData> {
    final TopicBuyFragment fragment;

    TopicBuyTypeToken(TopicBuyFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
