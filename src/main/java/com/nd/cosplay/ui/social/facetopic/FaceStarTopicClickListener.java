/*
 * Handles the "more" button of a star topic row. It reads the row position from the button's tag,
 * fetches that item from the adapter and opens FaceTopicMoreActivity with its nickname, uin and
 * the adapter's faceType.
 */
package com.nd.cosplay.ui.social.facetopic;

import android.view.View;

import com.nd.cosplay.ui.social.webapi.jsondata.FaceStarTopicData;

class FaceStarTopicClickListener implements View.OnClickListener{

    final FaceStarTopicAdapter adapter;
    FaceStarTopicClickListener(FaceStarTopicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        FaceStarTopicData topicData = adapter.getItem(position);

        if (adapter.activity instanceof FaceTopicManagerActivity) {
            FaceTopicMoreActivity.start(adapter.activity, topicData.getNickName(), topicData.getUin(), adapter.faceType, 4);
        }
    }
}
