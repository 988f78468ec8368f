/*
 * Receives the reply to a follow or unfollow request. A null response is only logged, and a
 * non-zero status is passed to SocialUiUtils. A success for action 20 shows a toast and posts an
 * AttentionUpdateTask that flips the row's follow state.
 */
package com.nd.cosplay.ui.social.adapter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.common.SocialUiUtils;
import com.nd.cosplay.ui.social.webapi.jsondata.PraiserInfo;

class AttentionResponseListener2 implements JsonResponseCallback {
    final PraiserListAdapter2 adapter;

    AttentionResponseListener2(PraiserListAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(short actionId, int statusCode, JsonObject response, Object context) {
        if (response == null) {
            Log.d("SocialSearchUserListAdapter", "actionId:" + actionId + " statusCode:" + statusCode
                    + " response is null.");
            return;
        } else {
            Log.d("SocialSearchUserListAdapter", "actionId:" + actionId + " statusCode:" + statusCode
                    + " response:" + response.toString());
        }

        if (statusCode != 0) {
            SocialUiUtils.handleResponse(adapter.context, statusCode, response);
        } else {
            switch (actionId) {
                case 20:
                    if (context == null) {
                        Log.e("SocialSearchUserListAdapter", "返回的context对象为空");
                    } else {
                        // The context is the row position that toggleAttention sent with the
                        // request.
                        int position = Integer.parseInt(String.valueOf(context));
                        PraiserInfo item = adapter.self.getItem(position);

                        String message = null;
                        // isFollow still holds the state from before the request, so a non-zero
                        // value means the user has just unfollowed; the flag is flipped later in
                        // AttentionUpdateTask.
                        if (item.getIsFollow() != 0) {
                            message = String.format("取消关注%s成功!", item.getNickName());
                            ToastUtils.showToast(adapter.context, message);
                        } else {
                            message = String.format("关注%s成功!", item.getNickName());
                            ToastUtils.showToast(adapter.context, message);
                        }

                        // The task runs on the looper of the thread that constructed the adapter,
                        // since its Handler was created there.
                        adapter.handler.post(new AttentionUpdateTask(this, item, position));
                    }
                    break;
            }
        }
    }
}
