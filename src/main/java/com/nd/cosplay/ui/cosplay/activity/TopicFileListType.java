/*
 * Gson type token for TopicFileList, used by TopicFileResponseHandler to parse the reply.
 */
package com.nd.cosplay.ui.cosplay.activity;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.cosplay.jsondata.TopicFileList;

class TopicFileListType extends TypeToken<TopicFileList> {
    TopicFileListType(TopicFileResponseHandler a_TopicFileResponseHandler)
    {
        owner = a_TopicFileResponseHandler;
    }

    final TopicFileResponseHandler owner;
}
