/*
 * Gson type token that carries FaceStarTopicListJsonData as its type argument, so a JSON response
 * can be deserialized into that class; it also keeps the owning fragment.
 */
package com.nd.cosplay.ui.social.facetopic;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.FaceStarTopicListJsonData;

class FaceStarTopicListType extends TypeToken<FaceStarTopicListJsonData> {
    final FaceTopicManagerListFragment fragment;
    FaceStarTopicListType(FaceTopicManagerListFragment fragment) {

        this.fragment = fragment;
    }
}
