/*
 * Handles the server reply to a follow or unfollow request sent for a HeadView, works out the new
 * follow state from the status code, and hands it to FollowResultRunnable on the UI thread. The
 * head view's context must be an Activity, since it is cast to call runOnUiThread.
 */
package com.nd.cosplay.ui.social.customview;

import android.app.Activity;
import android.util.Log;

import com.google.gson.JsonObject;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.common.SocialUiUtils;

/**
 * 此类功能为HeadView关注、取关接口回调函数。
 *
 */
class FollowResponseListener implements JsonResponseCallback {
    final HeadView headView;

    FollowResponseListener(HeadView headView) {
        this.headView = headView;
    }

    @Override
    public void onResponse(short actionId, int statusCode, JsonObject jo, Object tag) {
        // A null body is only logged, and no state change is reported.
        if (jo == null) {
            Log.d("HeadView", "actionId:" + actionId + " statusCode:" + statusCode +
                    " response is null.");
            return;
        }

        Log.d("HeadView", "actionId:" + actionId + " statusCode:" + statusCode +
                " response:" + jo.toString());

        switch (actionId) {
            case 20:
                //设置关注处理结果
                boolean shouldNotify = false;
                int isFollowing = 0;

                // Status 0 flips the current state, so getIsFollow() 0 gives 1 and 1 gives 0.
                // Statuses 7005 and 7004 force 0 and 1. Any other code goes to SocialUiUtils and
                // nothing is reported.
                switch(statusCode) {
                    case 0:
                        isFollowing = headView.getIsFollow() == 0 ? 1 : 0;
                        shouldNotify = true;
                        break;
                    case 7005:
                        isFollowing = 0;
                        shouldNotify = true;
                        break;
                    case 7004:
                        isFollowing = 1;
                        shouldNotify = true;
                        break;
                    default:
                        SocialUiUtils.handleResponse(headView.getContext(), statusCode, jo);
                        break;
                }

                //检查是否需要触发回调函数
                if (shouldNotify)
                    ((Activity) headView.getContext()).runOnUiThread(new FollowResultRunnable(this, isFollowing));

                break;
        }
    }
}
