/*
 * Gson TypeToken subclass that captures UnreadNoticeJsonData so getType() can drive Gson parsing;
 * it also keeps the MainActivityResponseHandler passed to its constructor.
 */
package com.nd.cosplay.ui.main;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.UnreadNoticeJsonData;

class UnreadNoticeTypeToken extends TypeToken<UnreadNoticeJsonData> {
    final MainActivityResponseHandler handler;

    UnreadNoticeTypeToken(MainActivityResponseHandler handler) {
        this.handler = handler;
    }
}
