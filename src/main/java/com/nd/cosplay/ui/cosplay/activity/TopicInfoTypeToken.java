/*
 * Gson type token subclass whose getType() gives TopicInfo, used by TopicInfoCallback to parse the
 * Data element.
 */
package com.nd.cosplay.ui.cosplay.activity;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.cosplay.jsondata.TopicInfo;

class TopicInfoTypeToken extends TypeToken<TopicInfo> {

    final TopicInfoCallback callback;

    TopicInfoTypeToken(TopicInfoCallback callback) {
        super();
        this.callback = callback;
    }
}
