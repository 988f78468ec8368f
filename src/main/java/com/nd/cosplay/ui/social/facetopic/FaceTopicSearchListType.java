/*
 * Gson type token for FaceTopicListJsonData, which the search fragment uses to deserialize
 * results; it keeps the owning fragment.
 */
package com.nd.cosplay.ui.social.facetopic;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.FaceTopicListJsonData;

class FaceTopicSearchListType extends TypeToken<FaceTopicListJsonData> {
    final FaceTopicSearchFragment fragment;

    FaceTopicSearchListType(FaceTopicSearchFragment fragment) {

        this.fragment = fragment;
    }
}
