/*
 * Handles push messages from the push library's intent service. After the base class processes the
 * intent, the body extra is parsed as JSON into a UMessage, and the raw body and its custom field
 * are logged at debug level.
 */
package com.nd.cosplay.common.utils;

import android.content.Context;
import android.content.Intent;

import com.umeng.common.message.Log;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class MyPushIntentService extends UmengBaseIntentService {

    private static final String TAG = MyPushIntentService.class.getName();

    @Override
    protected void onMessage(Context context, Intent intent) {
        super.onMessage(context, intent);
        try {
            // Any failure, such as invalid JSON, is caught and only its message is logged.
            String message = intent.getStringExtra("body");
            UMessage msg = new UMessage(new JSONObject(message));
            Log.d(TAG,"message="+message);    //消息体
            Log.d(TAG,"custom="+msg.custom);    //自定义消息的内容
        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
        }
    }

}
