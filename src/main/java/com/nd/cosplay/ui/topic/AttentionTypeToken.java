/*
 * Gson type token for AttentionResponseJsonData, used by AttentionManager when parsing a reply;
 * owner is only stored.
 */
package com.nd.cosplay.ui.topic;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.AttentionResponseJsonData;

class AttentionTypeToken extends TypeToken<AttentionResponseJsonData> {
    final AttentionManager owner;

    AttentionTypeToken(AttentionManager owner) {
        super();
        this.owner = owner;
    }
}
