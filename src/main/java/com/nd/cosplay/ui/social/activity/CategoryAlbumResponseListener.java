/*
 * Handles JSON API responses for the category album fragment and routes each one to a parser on
 * that fragment by its action id. A null body is logged and shows a server error toast, and a
 * nonzero status code goes to SocialUiUtils.handleResponse. With status 0, action 14 goes to
 * parseCategoryOutline and action 132 goes to parseFollowResult. A parse error toast shows when
 * the chosen parser returns false.
 */
package com.nd.cosplay.ui.social.activity;

import android.util.Log;

import com.google.gson.JsonObject;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.common.SocialUiUtils;

class CategoryAlbumResponseListener implements JsonResponseCallback {
    
    final CategoryAlbumListFragment fragment;

    /** 构造函数 **/
    CategoryAlbumResponseListener(CategoryAlbumListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(short actionId, int statusCode, JsonObject jsonObject, Object userData) {
        if (jsonObject == null) {
            Log.e("CategoryAlbumListFragment", "actionId:" + actionId + " statusCode:" + statusCode + "Response JsonObject is null.");
            ToastUtils.showToast(fragment.getHostContext(), "服务端出错");
        } else if (statusCode != 0) {
            SocialUiUtils.handleResponse(fragment.getHostContext(), statusCode, jsonObject);
        } else {
            if (actionId == 14) {
                // An exception thrown while parsing is only logged, so it shows no toast. Action
                // ids other than 14 and 132 are ignored without any message.
                try {
                    if (!fragment.parseCategoryOutline(jsonObject, true)) {
                        ToastUtils.showToast(fragment.getHostContext(), "解析错误");
                    }
                } catch (Exception e) {
                    Log.e("CategoryAlbumListFragment", "getActivityCategory,Exception:" + e.getMessage());
                    e.printStackTrace();
                }
            } else if (actionId == 132) {
                try {
                    if (!fragment.parseFollowResult(jsonObject, userData)) {
                        ToastUtils.showToast(fragment.getHostContext(), "解析错误");
                    }
                } catch (Exception e) {
                    Log.e("CategoryAlbumListFragment", "categoryTopicsAttention,Exception:" + e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }

}
