/*
 * Handles the server reply to a comment submitted from GoodsOrderCommentFragment. A null body
 * reports a server error through onDataLoadFailed. A matching reply with status 0 shows a success
 * toast and notifies the fragment's listener, which can be a CommentSubmittedHandler. Any other
 * status reports the failure and passes the reply to SocialUiUtils with a CommentRetryListener,
 * which can submit the comment again.
 */
package com.nd.cosplay.ui.goods.order;

import android.util.Log;

import com.google.gson.JsonObject;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.common.SocialUiUtils;

class CommentResponseHandler implements JsonResponseCallback {
    final GoodsOrderCommentFragment fragment;

    CommentResponseHandler(GoodsOrderCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(short requestId, int responseCode, JsonObject response, Object data) {
        if (response == null) {
            Log.e(GoodsOrderCommentFragment.TAG, "actionId:" + requestId + " statusCode:" + responseCode + "Response JsonObject is null.");
            this.fragment.onDataLoadFailed(responseCode, "服务端出错", data, true);
            return;
        }
        Log.d(GoodsOrderCommentFragment.TAG, "actionId:" + requestId + " statusCode:" + responseCode + " response:" + response.toString());
        // Only replies for the fragment's current action id are acted on; others are just logged.
        if (requestId == this.fragment.getActionId()) {
            if (responseCode == 0) {
                try {
                    ToastUtils.show(this.fragment.getContext(), "发表评论成功");
                    // The listener is optional; without one, the toast is the only visible result.
                    if (this.fragment.getListener() != null) {
                        this.fragment.getListener().onCommentSubmitted();
                    }
                } catch (Exception e) {
                    Log.e(GoodsOrderCommentFragment.TAG, "ActionId: " + requestId + ", Exception:" + e.getMessage());
                    e.printStackTrace();
                }
            } else {
                this.fragment.onDataLoadFailed(responseCode, null, data, false);
                SocialUiUtils.handleResponseWithCallback(this.fragment.getContext(), responseCode, response, new CommentRetryListener(this));
            }
        }
    }
}
