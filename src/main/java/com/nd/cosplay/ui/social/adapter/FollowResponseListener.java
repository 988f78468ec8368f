/*
 * Handles the server reply to a follow or unfollow request from the praiser list. A null reply is
 * only logged, and a non-zero status goes to SocialUiUtils.handleResponse. On success it shows a
 * toast and posts a FollowUpdateTask to the adapter's handler, which flips the row's follow flag
 * and refreshes the list.
 */
package com.nd.cosplay.ui.social.adapter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.common.SocialUiUtils;
import com.nd.cosplay.ui.social.webapi.jsondata.PraiserInfo;

class FollowResponseListener implements JsonResponseCallback {
	final PraiserListAdapter adapter;
	FollowResponseListener(PraiserListAdapter adapter){
		this.adapter = adapter;
	}
	@Override
    public void onResponse(short actionId, int statusCode, JsonObject result, Object context) {
		if (result == null) {
			Log.d("PraiserListAdatpter",
				"actionId:" + actionId + " statusCode:" + statusCode + " response is null.");
		} else {
			Log.d("PraiserListAdatpter",
				"actionId:" + actionId + " statusCode:" + statusCode + " response:" + result.toString());

			if (statusCode != 0) {
				SocialUiUtils.handleResponse(adapter.context, statusCode, result);
			} else {
				switch (actionId) {
				case 20:// 关注/取消关注
					if (context == null){
						Log.e("PraiserListAdatpter", "返回的context对象为空");
						return;
					}

					// The request context carries the row position, which attention passes into
					// userAttention.
					int index = Integer.parseInt(String.valueOf(context));
					PraiserInfo praiser = adapter.self.getItem(index);

					// The flag still holds the state from before the request, so a non-zero value
					// means the user has just unfollowed.
					if (praiser.getIsFollow() != 0) {
						String message = String.format("取消关注%s成功!",
								praiser.getNickName());
						ToastUtils.showToast(adapter.context, message);
					} else {
						String message = String.format("关注%s成功!",
								praiser.getNickName());
						ToastUtils.showToast(adapter.context, message);
					}

					// Posting runs the model change and notifyDataSetChanged on the thread of the
					// adapter's Handler, not on the callback's thread.
					adapter.handler.post(new FollowUpdateTask(this, praiser, index));
					break;
				default:
					break;
				}
			}
		}
    }
}
