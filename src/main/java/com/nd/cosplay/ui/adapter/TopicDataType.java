/*
 * Gson type token whose getType() supplies the type for parsing action-141 replies into
 * TopicJsonData.
 */
package com.nd.cosplay.ui.adapter;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicJsonData;

class TopicDataType extends TypeToken<TopicJsonData> {
    final TopicFollowResponseHandler handler;

    TopicDataType(final TopicFollowResponseHandler handler) {
        super();
        this.handler = handler;
    }
}
