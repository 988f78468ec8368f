/*
 * Handles server replies for TopicCategoryActivity. A null body is only logged and dropped. A
 * non-zero status shows the reply's Result text as a toast when that element is present. Action
 * 127 (category list) is parsed into BigCategoryListData through CategoryResponseTypeToken, and a
 * failed parse is logged as an error.
 */
package com.nd.cosplay.ui.topic;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.ui.social.webapi.jsondata.BigCategoryListData;

import java.lang.reflect.Type;

class CategoryResponseHandler implements JsonResponseCallback {

    final TopicCategoryActivity activity;

    CategoryResponseHandler(TopicCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(short actionId, int statusCode, JsonObject jsonObject, Object tag) {
        if(jsonObject == null){
            Log.d("TopicCategoryActivity","actionId : " + actionId + " statusCode:" + statusCode  + " JsonObject is null." );
            return;
        }
        Log.d("TopicCategoryActivity","actionId : " + actionId + " statusCode:" + statusCode  + jsonObject.toString() );
        if(statusCode != 0){
            // Without a Result element the failure is only logged above, and the user sees
            // nothing.
            if (jsonObject.get("Result") != null) {
                String errorMsg = jsonObject.get("Result").getAsString();
                ToastUtils.showToast(activity.getContext(), errorMsg);
            }
            return;
        }
        else{
            switch (actionId){
                // 获取分类列表
                case 127:
                    // A new Gson instance is built for each reply, and the TypeToken supplies the
                    // BigCategoryListData type that fromJson needs.
                    Type listType = new CategoryResponseTypeToken(this).getType();
                    Gson gson = new GsonBuilder().create();
                    BigCategoryListData listData=  gson.fromJson(jsonObject, listType);
                    if(listData != null && listData.getData() != null){
                        listData.getData().getBigCategoryInfoList();
                    }
                    else{
                        Log.e("TopicCategoryActivity", "parse category json data failed.");
                    }
                    break;
            }

        }

    }
}
