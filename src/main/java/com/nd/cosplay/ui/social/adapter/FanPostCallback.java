/*
 * Receives API responses for the fan list. A non-zero status goes to SocialUiUtils.handleResponse.
 * On success, action 20 whose context is a FanPostData posts a FanFollowUpdater to the adapter's
 * handler.
 */
package com.nd.cosplay.ui.social.adapter;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.common.SocialUiUtils;
import com.nd.cosplay.ui.social.webapi.jsondata.FanPostData;

class FanPostCallback implements JsonResponseCallback
{
    final FanListAdapter adapter;

    FanPostCallback( FanListAdapter fanlistadapter) {
        adapter = fanlistadapter;
    }

    @Override
    public void onResponse( short actionId, int statusCode, JsonObject jsonResponse, Object context)
    {
        try
        {
            if( jsonResponse == null)
                Toast.makeText(adapter.context, "服务端返回数据为null", Toast.LENGTH_SHORT).show();
            // The adapter context is cast to Activity. If that screen is finishing, the response
            // is dropped so no update reaches a list that is closing.
            if( ((Activity) adapter.context).isFinishing() ) {
                Log.w("FanListAdapter", "this activity is finishing");
                return;
            }
            Log.d("FanListAdapter", (new StringBuilder()).append("actionId:").append(actionId).append(" statusCode:").append(statusCode).append(" response:").append(jsonResponse.toString()).toString());
            if( statusCode != 0)
            {
                SocialUiUtils.handleResponse(adapter.context, statusCode, jsonResponse);
            } else
            {
                // Only action 20 is handled, and only when its context is the FanPostData attached
                // to the request. Other actions return without any change.
                switch (actionId)
                {
                default:
                    return;

                case 20:
                    if (context == null || !(context instanceof FanPostData))
                    {
                        Log.d("FanListAdapter", "\u8FD4\u56DE\u7684context\u5BF9\u8C61\u4E3A\u7A7A\u6216\u8005\u4E0D\u662FPostData\u5BF9\u8C61");
                        return;
                    }

                    FanPostData data = (FanPostData)context;
                    // The update is posted rather than run here, so it executes on the handler's
                    // thread.
                    adapter.handler.post(new FanFollowUpdater(this, data));
                    break;
                }
            }

        }catch( Exception ex)
        {
            Log.e("FanListAdapter", ex.getMessage());
        }
    }
}
