/*
 * Gson type token for TopicInfo, used when TopicInfoParseTask parses a reply's Data member.
 */
package com.nd.cosplay.ui.topic;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.cosplay.jsondata.TopicInfo;

class TopicInfoTypeToken extends TypeToken<TopicInfo> {
    final TopicInfoParseTask owner;

    TopicInfoTypeToken(TopicInfoParseTask owner) {
        super();
        this.owner = owner;
    }
}
