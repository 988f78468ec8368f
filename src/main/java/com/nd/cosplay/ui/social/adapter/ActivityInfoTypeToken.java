/*
 * Gson type token whose getType() yields ActivityInfo, so AttentionResponseListener can parse a
 * message-11 reply.
 */
package com.nd.cosplay.ui.social.adapter;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.ActivityInfo;

class ActivityInfoTypeToken extends TypeToken<ActivityInfo> {
    final AttentionResponseListener owner;

    ActivityInfoTypeToken(final AttentionResponseListener owner) {
        this.owner = owner;
    }
}
