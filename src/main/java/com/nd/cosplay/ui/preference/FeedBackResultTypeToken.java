package com.nd.cosplay.ui.preference;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.FeedBackResult;

/**
 * TypeToken that captures FeedBackResult for Gson; the activity field is not used by it.
 */
class FeedBackResultTypeToken extends TypeToken<FeedBackResult> {

    final FeedBackActivity activity;

    FeedBackResultTypeToken(FeedBackActivity activity) {
        this.activity = activity;
    }
}
