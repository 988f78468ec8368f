/*
 * Receives Baidu push callbacks. A successful bind stores the channel id in settings, while tag
 * and unbind results are only logged. Messages that reach onMessage are parsed only while the user
 * session holds a token, and can become EventCenter events 17 or 18. A notification click parses a
 * type and three ids from its custom content JSON and opens an activity. It routes by type when
 * MyApplication.debugOn is set, and otherwise opens StartActivity with those values as extras.
 */
package com.nd.cosplay.baidupush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.app.EventCenter;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.common.utils.SettingsPrefs;
import com.nd.cosplay.common.utils.SystemStateUtils;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.cosplay.activity.CosplayActivity;
import com.nd.cosplay.ui.main.MainActivity;
import com.nd.cosplay.ui.preference.StartActivity;
import com.nd.cosplay.ui.topic.TopicCategoryManagerActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiduPushMessageReceiver extends PushMessageReceiver {

    public static final String TAG = BaiduPushMessageReceiver.class
            .getSimpleName();
    @Override
    public void onBind(Context context, int errorCode, String appid,
                       String userId, String channelId, String requestId) {
        String responseString = "onBind errorCode=" + errorCode + " appid="
                + appid + " userId=" + userId + " channelId=" + channelId
                + " requestId=" + requestId;
        Log.d(TAG, responseString);

        // The channel id is persisted under KEY_BAIDU_PUSH_CHANNEL_ID only when errorCode is 0, so
        // a failed bind leaves any earlier stored value in place.
        if (errorCode == 0) {
            Log.d(TAG, "\u7ed1\u5b9a\u6210\u529f");
            SettingsPrefs.putString2(context,
                    "KEY_BAIDU_PUSH_CHANNEL_ID", channelId);
        }
    }

    @Override
    public void onDelTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId) {
        String responseString = "onDelTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        Log.d(TAG, responseString);
    }

    @Override
    public void onListTags(Context context, int errorCode, List<String> tags,
                           String requestId) {
        String responseString = "onListTags errorCode=" + errorCode + " tags=" + tags;
        Log.d(TAG, responseString);
    }

    @Override
    public void onMessage(Context context, String message,
                          String customContentString) {
        String messageString = "\u900f\u4f20\u6d88\u606f message=\"" + message
                + "\" customContentString=" + customContentString;
        Log.d(TAG, messageString);

        //判断是否登陆
        if(UserSession.getInstance().isLoggedIn()){
            // Without a session token the message is only logged and dropped; it is not kept for
            // later.
            handleCustomMessage(context,message,customContentString);
        }
    }

    @Override
    public void onNotificationArrived(Context context, String title,
                                      String description, String customContentString) {
        String notifyString = "onNotificationArrived  title=\"" + title
                + "\" description=\"" + description + "\" customContent="
                + customContentString;
        Log.d(TAG, notifyString);

    }

    @Override
    public void onNotificationClicked(Context context, String title,
                                      String description, String customContentString) {
        String notifyString = "\u901a\u77e5\u70b9\u51fb title=\"" + title + "\" description=\""
                + description + "\" customContent=" + customContentString;
        Log.d(TAG, notifyString);

        // 解析自定义内容中的 Type、TopicId、ZoneId、ActivityId
        int type = 0;
        JSONObject jsonObject = null;
        long topicId, zoneId, activityId;
        topicId = 0;
        zoneId = 0;
        activityId = 0;
        // Each value defaults to 0 and keeps that value when the content is empty or when its key
        // is absent or null. Values are read as strings and then parsed. For example,
        // {"Type":"2","ZoneId":"5","TopicId":"9"} gives type 2, zoneId 5, topicId 9 and activityId
        // 0.
        if (!TextUtils.isEmpty(customContentString)) {
            try {
                jsonObject = new JSONObject(customContentString);
                if (!jsonObject.isNull("Type")) {
                    String key = jsonObject.getString("Type");
                    // 解析自定义key的value
                    int intKey = Integer.parseInt(key);
                    type = intKey;
                }
                if (!jsonObject.isNull("TopicId")) {
                    String key = jsonObject.getString("TopicId");
                    topicId = Long.parseLong(key);
                }
                if (!jsonObject.isNull("ZoneId")) {
                    String key = jsonObject.getString("ZoneId");
                    zoneId = Long.parseLong(key);
                }
                if (!jsonObject.isNull("ActivityId")) {
                    String key = jsonObject.getString("ActivityId");
                    activityId = Long.parseLong(key);
                }

            } catch (JSONException e) {
                // A JSONException stops parsing at the failing key: fields read before it keep
                // their parsed values, later ones stay 0, and the click is still routed below.
                e.printStackTrace();
            }
        }
        Intent mintent;
        // With debugOn set, the click is routed here by type. Type 1 requests the activity by
        // activityId through ApiClient, type 2 opens a cosplay screen or a topic screen, and any
        // other type starts nothing.
        if (MyApplication.debugOn) {
            switch (type) {
                case 1:
                    // 处理活动
                    ApiClient.getInstance().getActivity(activityId, null, MainActivity.defaultResponseListener);
                    break;
                case 2:
                    // Checks whether CosplayActivity is the top activity, resolving its component
                    // through the package manager.
                    boolean isTop = SystemStateUtils.isTopActivity(context, new Intent(context, CosplayActivity.class).resolveActivity(context.getPackageManager()));
                    if (!isTop) {
                        // The zone and topic ids are handed over through static AppConfig2 fields;
                        // the intent itself carries only Gender -1 and the message type.
                        AppConfig2.zoneId = zoneId;
                        AppConfig2.topicId = topicId;

                        final Intent intent = new Intent(context, CosplayActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK is needed because the receiver's context is not
                        // an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("Gender", -1);
                        intent.putExtra("PushMsgType", type);
                        MyApplication.getAppContext().startActivity(intent);
                    } else {
                        // When CosplayActivity is already on top, the topic category screen opens
                        // instead, with the ids passed in a bundle.
                        Intent intent = new Intent(context, TopicCategoryManagerActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle bundle = new Bundle();
                        bundle.putLong("CategoryId", zoneId);
                        bundle.putLong("ZoneId", topicId);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                    break;
            }
        } else
        {
            // Outside debug mode every click, whatever its type, opens StartActivity with the type
            // and all three ids as extras.
            mintent = new Intent(context, StartActivity.class);
            mintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putInt("PushMsgType", type);
            bundle.putLong("ZoneId", zoneId);
            bundle.putLong("TopicId", topicId);
            bundle.putLong("ActivityId", activityId);
            mintent.putExtras(bundle);
            context.startActivity(mintent);
        }
    }

    @Override
    public void onSetTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId) {
        String responseString = "onSetTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        Log.d(TAG, responseString);
    }

    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        String responseString = "onUnbind errorCode=" + errorCode
                + " requestId = " + requestId;
        Log.d(TAG, responseString);

        // A successful unbind is only logged, and the stored channel id stays in settings.
        if (errorCode == 0) {
            Log.d(TAG, "\u89e3\u7ed1\u6210\u529f");
        }
    }

    // 解析透传消息中的 Type 与 Content.NoticeType，Type 为 1 时按 NoticeType 发送事件
    private void handleCustomMessage(Context context,String message,String customContentString){
        // An empty message is ignored. Type defaults to 0 when it is missing, so only a message
        // with Type 1 and a Content object holding NoticeType reaches handleNoticeType. A
        // non-numeric value makes getInt throw a JSONException, which is caught and printed. For
        // example, {"Type":1,"Content":{"NoticeType":3}} sends event 17.
        if(!TextUtils.isEmpty(message)){
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(message);
                    int Type = 0;
                    if(!jsonObject.isNull("Type")){
                        Type = jsonObject.getInt("Type");
                    }
                    JSONObject Content;
                    if(!jsonObject.isNull("Content")){
                        Content = jsonObject.getJSONObject("Content");
                        if(!Content.isNull("NoticeType")){
                            int NoticeType = Content.getInt("NoticeType");

                            if(Type == 1){
                                handleNoticeType(context, Type, NoticeType);
                            }
                        }
                    }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Notice types 1 to 4 all send event 17, and type 5 sends event 18, each with null data; any
     * other value, such as 0 or 6, sends nothing.
     */
    private void handleNoticeType(Context context,int Type,int NoticeType){
        switch (NoticeType){
            case 1:
            case 2:
            case 3:
            case 4:
                EventCenter.sendEvent(17);
                break;
            case 5:
                EventCenter.sendEvent(18);
        }
    }
}
