/*
 * Handles web replies for a TopicInfoAdapter row. A nonzero error code goes to SocialUiUtils, and
 * a success is handled by action id. The attention action and action 80 flip the topic's follow
 * flag, notify topicManager when set, and post a UI refresh. Action 141 instead copies the follow,
 * default and buy flags from the parsed reply. Each success path expects extra to be the view that
 * sent the request, tagged with its row position and with its TopicViewHolder2 under R.id.holder.
 */
package com.nd.cosplay.ui.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.common.SocialUiUtils;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicBuyResponseJsonData;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicJsonData;
import com.nd.cosplay.ui.topic.AttentionManager;

import java.lang.reflect.Type;

class TopicFollowResponseHandler implements JsonResponseCallback {
    final TopicInfoAdapter adapter;

    /**
     * 构造函数
     */
    TopicFollowResponseHandler( TopicInfoAdapter a) {
        adapter = a;
    }

    /**
     * 解析收藏请求的回复
     */
    @Override
    public void onResponse(short actionId, int errorCode,
                           JsonObject responseJsonObj, Object extra) {
        if (responseJsonObj == null) {
            Log.d(TopicInfoAdapter.LOG_TAG, "actionId : "+actionId+" statusCode:"+errorCode+" JsonObject is null.");
        }

        Log.d(TopicInfoAdapter.LOG_TAG, "actionId : "+actionId+" statusCode:"+errorCode+responseJsonObj);
        // Error replies skip all state changes, so the row keeps its old flags.
        if(errorCode != 0){
            SocialUiUtils.handleResponse(adapter.context, errorCode, responseJsonObj);
        }
        else if (actionId == AttentionManager.getInstance().getActionId()) {
            if (AttentionManager.getInstance().parseAttentionResponse(responseJsonObj)) {
                // 收藏、取消收藏成功
                View requestView = (View) extra;
                TopicViewHolder2 holder = (TopicViewHolder2) requestView.getTag(R.id.holder);
                int pos = (Integer) requestView.getTag();
                TopicInfo t = adapter.getItem(pos);
                // The flag flips: 0 becomes 1 and any other value becomes 0. The new value is what
                // topicManager receives.
                int newFollow = 0;
                if( t.getIsFollow() == 0) {
                    // 成功收藏
                    newFollow = 1;
                }
                t.setIsFollow(newFollow); // 全局修改收藏状态

                // 通知调用者已经完成收藏操作
                if( adapter.topicManager != null )
                    adapter.topicManager.onTopicActionDone(t.getCategoryId(), t.getId(), t.getIsFollow(), requestView);

                // The icon refresh is posted through runOnUiThread so that views change on the UI
                // thread. The runnable itself checks whether the Activity is finishing.
                Activity act = (Activity) adapter.getContext();
                // 刷新收藏按钮
                act.runOnUiThread(new FollowToggleUiRunnable(TopicFollowResponseHandler.this, holder, t));
            }
        }
        else if (actionId == 80) {
            Type type = new TopicBuyResponseType(TopicFollowResponseHandler.this).getType();
            TopicBuyResponseJsonData data = adapter.gson.fromJson(responseJsonObj, type);
            // Action 80 counts as a success only when the reply parses and its data field is
            // non-null; otherwise nothing changes.
            if( (data != null) && (data.getData() != null) ) {
                // 购买成功
                View requestView = (View) extra;
                TopicViewHolder2 holder = (TopicViewHolder2) requestView.getTag(R.id.holder);
                int pos = (Integer) requestView.getTag();
                TopicInfo t = adapter.getItem(pos);
                int newBuy = 0;
                if( t.getIsFollow() == 0) {
                    // 成功收藏
                    newBuy = 1;
                }
                t.setIsFollow(newBuy); // 全局修改收藏状态

                // 通知调用者已经完成收藏操作
                if( adapter.topicManager != null )
                    adapter.topicManager.onTopicActionDone(t.getCategoryId(), t.getId(), t.getIsFollow(), requestView);

                Activity act = (Activity) adapter.getContext();
                // 刷新收藏按钮
                act.runOnUiThread(new BuyFollowUiRunnable(TopicFollowResponseHandler.this, holder, t));
            }
        }
        else
        {
            if( actionId == 141 ) {
                Type type = new TopicDataType(TopicFollowResponseHandler.this).getType();
                TopicJsonData data = adapter.gson.fromJson(responseJsonObj, type);
                if( (data != null) && (data.getData() != null) ) {
                    View requestView = (View) extra;
                    TopicViewHolder2 holder = (TopicViewHolder2) requestView.getTag(R.id.holder);
                    int pos = (Integer) requestView.getTag();
                    TopicInfo t = adapter.getItem(pos);

                    // Unlike the toggles, these flags come from the server reply and are not
                    // flipped locally.
                    t.setIsFollow(data.getData().getIsFollow());
                    t.setIsDefault(data.getData().getIsDefault());
                    t.setIsBuy(data.getData().getIsBuy());
                    Activity act = (Activity) adapter.getContext();

                    // 刷新收藏按钮
                    act.runOnUiThread(new FollowSyncUiRunnable(TopicFollowResponseHandler.this, holder, t));

                    // When the synced flag shows the topic is not followed,
                    // adapter.handleItemAction is called with the same request view.
                    if( t.getIsFollow() == 0 )
                        adapter.handleItemAction(requestView);
                }
            }
        }
    }
}
