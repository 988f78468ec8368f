/*
 * Gson type token for FaceTopicListJsonData, which the grid fragment uses to deserialize a topic
 * list response; it keeps the owning fragment.
 */
package com.nd.cosplay.ui.social.facetopic;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.FaceTopicListJsonData;

class FaceTopicGridListType extends TypeToken<FaceTopicListJsonData> {
    final FaceTopicManagerGridFragment fragment;
    FaceTopicGridListType(FaceTopicManagerGridFragment fragment) {

        this.fragment = fragment;
    }
}
