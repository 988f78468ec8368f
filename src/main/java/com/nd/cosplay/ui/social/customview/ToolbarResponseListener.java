/*
 * Handles API replies for a ToolbarView. On success, action 17 flips the praise flag and action 18
 * flips the collect flag, each then posting a UI-thread task that redraws the icon and notifies
 * listeners. Action 92 notifies the album-deleted listener and shows a success toast. Null replies
 * are only logged, and non-zero statuses go to SocialUiUtils.handleResponse without touching any
 * flag.
 */
package com.nd.cosplay.ui.social.customview;

import android.app.Activity;
import android.util.Log;

import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.common.SocialUiUtils;

class ToolbarResponseListener implements JsonResponseCallback {

    final ToolbarView toolbar;

    ToolbarResponseListener(ToolbarView owner) {
        toolbar = owner;
    }

    @Override
    public void onResponse(short actionId, int statusCode, JsonObject response, Object tag) {

		if(response == null) {
			Log.d("ToolbarView", "actionId:"+actionId+" statusCode:"+statusCode+" response is null.");
			return;
		}

        Log.d("ToolbarView", "actionId:"+actionId+" statusCode:"+statusCode+" response:"+response.toString());

        if (statusCode != 0) {
            SocialUiUtils.handleResponse(toolbar.getContext(), statusCode, response);
            return;
        }

        switch (actionId) {
            // 点赞
            case 17:
                // The flag is toggled from its current local value, not read from the reply: 0
                // becomes 1, and 1 or any other value becomes 0. Action 18 below follows the same
                // rule.
                boolean isPraise = (toolbar.getIsPraise() == 0) ? true : false;
                toolbar.setIsPraise((isPraise ? 1 : 0));
                ((Activity)toolbar.getContext()).runOnUiThread(new PraiseUpdateTask(this));
                break;

            // 收藏
            case 18:
                boolean isCollect = (toolbar.getIsCollect() == 0) ? true : false;
                toolbar.setIsCollect((isCollect ? 1 : 0));
                ((Activity)toolbar.getContext()).runOnUiThread(new CollectUpdateTask(this));
                break;

            // 删除相册
            case 92:
                // Unlike the toggles, this is not posted to the UI thread, and
                // onAlbumDeletedListener must be set.
                toolbar.onAlbumDeletedListener.onPageDeleted();
                ToastUtils.showToast(toolbar.getContext(), R.string.delete_album_success);
                break;
        }
    }
}
