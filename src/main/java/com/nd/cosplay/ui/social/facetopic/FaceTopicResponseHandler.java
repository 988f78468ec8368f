/*
 * Handles ApiClient JSON responses for the face topic grid. A null response, for any action, is
 * logged, shows a server-error toast and closes the loading dialog; otherwise only action id 96 is
 * handled. A nonzero status goes to SocialUiUtils.handleResponse before the same toast and
 * dismissal. A zero status has the adapter parse the file list and, on success, refresh with the
 * call's customData; if parsing returns false, it shows a parse-error toast and dismisses.
 */
package com.nd.cosplay.ui.social.facetopic;

import android.util.Log;

import com.google.gson.JsonObject;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.common.SocialUiUtils;

class FaceTopicResponseHandler implements JsonResponseCallback {
    final FaceTopicGridAdapter adapter;
    FaceTopicResponseHandler(FaceTopicGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(final short actionId, final int statusCode, final JsonObject response, final Object customData) {
        if (response == null) {
            Log.e("FaceTopicGridAdapter", "actionId:" + actionId + " statusCode:" + statusCode + "Response JsonObject is null.");
            ToastUtils.showText(adapter.activity, "服务端出错");
            adapter.dismissLoading();
            return;
        }

        if (actionId != 96)
            return;

        if (statusCode != 0) {
            SocialUiUtils.handleResponse(adapter.activity, statusCode, response);
            ToastUtils.showText(adapter.activity, "服务端出错");
            adapter.dismissLoading();
            return;
        }

        try {
            if (adapter.parseFileList(response))
                adapter.refreshData(customData);
            else {
                ToastUtils.showText(adapter.activity, "解析错误");
                adapter.dismissLoading();
            }
        }
        catch (Exception e) {
            Log.e("FaceTopicGridAdapter", "getAlbumList,Exception:" + e.getMessage());
            e.printStackTrace();
        }
    }
}
