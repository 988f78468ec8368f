/*
 * Handles a click on a grid cell. It shows the adapter's loading dialog if one exists and reads
 * the cell position from the view's plain tag. It then requests that topic's files from ApiClient
 * with the adapter's faceType and httpCallback, and logs a click event with the item's face code.
 */
package com.nd.cosplay.ui.social.facetopic;

import android.util.Log;
import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.ui.social.webapi.jsondata.FaceTopicData;

class FaceTopicItemClickListener implements View.OnClickListener {
    final FaceTopicGridAdapter adapter;
    FaceTopicItemClickListener(FaceTopicGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.loadingDialog != null) {
            adapter.loadingDialog.showWithMessage(adapter.activity,adapter.activity.getString(R.string.loading_text),true);
        }
        int position = (Integer)v.getTag();
        FaceTopicData face = adapter.getItem(position);
        ApiClient.getInstance().getFaceTopicFiles(face.getId(), adapter.faceType, null, adapter.httpCallback);
        EventLogger.logFaceTopicClick(v.getContext(), face.getFaceCode());
        Log.d("FaceTopicGridAdapter", "getFaceTopicFiles");
    }
}
