/*
 * Dispatches topic-list API responses by action id. For 74, it parses the category's follow state
 * into followStatus and posts an icon refresh. For 132, it parses the attention result: the item
 * is either marked bought and the follow listener notified, or marked not bought and the buy
 * screen opened. Null bodies and other ids do nothing beyond logging.
 */
package com.nd.cosplay.ui.topic;

import android.app.Activity;
import android.util.Log;

import com.google.gson.JsonObject;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.common.SocialUiUtils;
import com.nd.cosplay.ui.social.webapi.jsondata.CategoryTopicJsonData;
import com.nd.cosplay.ui.social.webapi.jsondata.CategoryTopicsAttentionData;

import java.lang.reflect.Type;

class TopicListResponseHandler implements JsonResponseCallback {
    final TopicListFragment fragment;

    TopicListResponseHandler(TopicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(short actionId, int statusCode, JsonObject data, Object extraData) {

        // A null body stops here, so neither case below needs its own null check on data.
        if (data == null) {
            Log.d(TopicListFragment.TAG12, "actionId : " + actionId + " statusCode:" + statusCode + " JsonObject is null.");
            return;
        }
        Log.d(TopicListFragment.TAG12, "actionId : " + actionId + " statusCode:" + statusCode + data.toString());

        switch (actionId) {
            case 74:
                try {
                    // Parse errors are caught and logged, so a malformed body leaves followStatus
                    // unchanged.
                    Type type = new FollowListTypeToken(this).getType();
                    CategoryTopicJsonData categoryTopicJsonData = (CategoryTopicJsonData) TopicListFragment.gson
                            .fromJson(data, type);
                    if (categoryTopicJsonData != null && categoryTopicJsonData.getData() != null) {
                        // followStatus is set before the refresh is posted, so the runnable reads
                        // the new value.
                        fragment.followStatus = categoryTopicJsonData.getData().getIsFollow();
                        // 刷新关注状态
                        ((Activity) fragment.getContext())
                                .runOnUiThread(new RefreshTopicListRunnable(this));
                    }
                } catch (Exception e) {
                    Log.e(TopicListFragment.TAG12, "ParseFromJson, Exception:" + e.getMessage());
                    e.printStackTrace();
                }
                break;
            case 132:
                // Only this case checks the status. A failure is handed to
                // SocialUiUtils.handleResponse and nothing is parsed.
                if (statusCode != 0) {
                    SocialUiUtils.handleResponse(fragment.getContext(), statusCode, data);
                    return;
                }
                // extraData must be an Integer list position. It is unboxed outside the try, so a
                // null here is not caught below.
                int position = (Integer) extraData;
                try {
                    Type type = new AttentionDataTypeToken(this).getType();
                    CategoryTopicsAttentionData attentionData = (CategoryTopicsAttentionData) TopicListFragment.gson
                            .fromJson(data, type);
                    if (attentionData != null && attentionData.getData() != null) {
                        // An isNeedBuy of 0 counts as already bought. The position goes to
                        // notifyBuyCompleted with true, and the follow listener receives topic id
                        // 0 with the position in the follow-flag argument.
                        if (attentionData.getData().getIsNeedBuy() == 0) {
                            // 已购买
                            fragment.notifyBuyCompleted(position, true);

                            // 通知调用者
                            if (fragment.getFollowListener() != null) {
                                fragment.getFollowListener().onTopicActionDone(fragment.getCategoryId(), 0L,
                                        position, null);
                            }
                        } else {
                            // 未购买，跳转到购买界面
                            fragment.notifyBuyCompleted(position, false);
                            // Any other isNeedBuy value is reported as not bought, and the buy
                            // screen opens for this category.
                            TopicBuyActivity.launch(fragment.context, fragment.getStartPage(), fragment.categoryId);
                        }
                    } else {
                        // A missing body or data object shows a parse-error toast and changes
                        // nothing.
                        ToastUtils.show(fragment.context, "解析错误");
                    }
                } catch (Exception e) {
                    Log.e(TopicListFragment.TAG12, "ActionId: " + actionId
                            + ", Exception:" + e.getMessage());
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
