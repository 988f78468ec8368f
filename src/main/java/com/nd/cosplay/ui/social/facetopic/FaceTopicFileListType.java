/*
 * Gson type token for FaceTopicFileJsonData, so a file list response can be deserialized into that
 * class; it keeps the owning adapter.
 */
package com.nd.cosplay.ui.social.facetopic;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.FaceTopicFileJsonData;

class FaceTopicFileListType extends TypeToken<FaceTopicFileJsonData> {
    final FaceTopicGridAdapter adapter;
    FaceTopicFileListType(FaceTopicGridAdapter adapter) {
        this.adapter = adapter;
    }
}
