/*
 * Handles server replies for BigCategoryActivity and parses command 127 replies into the
 * activity's category adapter. During a refresh it clears the adapter and caches the raw reply
 * under the activity's cache key. A page shorter than pageSize turns off further auto-loading.
 * Null, error and parse-failure replies for command 127 also end the grid's refresh state.
 */
package com.nd.cosplay.ui.topic;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.common.CacheFileManager;
import com.nd.cosplay.ui.social.webapi.jsondata.BigCategoryInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.BigCategoryListData;

import java.lang.reflect.Type;
import java.util.List;

class BigCategoryResponseHandler implements JsonResponseCallback {
    final BigCategoryActivity activity;

    BigCategoryResponseHandler(BigCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(short cmdId, int netErrorCode, JsonObject responseObj,
            Object callbackParam) {
        // A null body still has to stop the refresh indicator, or the grid would stay in its
        // refreshing state.
        if (responseObj == null) {
            Log.d("BigCategoryActivity", "actionId : " + cmdId + " statusCode:" + netErrorCode + " JsonObject is null.");
            if (cmdId == 127) {
                activity.pullToRefreshGrid.onRefreshComplete();
            }
            return;
        }
        Log.d("BigCategoryActivity", "actionId : " + cmdId + " statusCode:" + netErrorCode + responseObj.toString());

        // A non-zero network code shows the server's Result text, if present, and adds nothing to
        // the list.
        if (netErrorCode != 0) {
            if (responseObj.get("Result") != null) {
                String message = responseObj.get("Result").getAsString();
                ToastUtils.showText(activity.getContext(), message);
            }
        } else {
            switch (cmdId) {
                case 127:
                    Type type = new BigCategoryTypeToken2(this).getType();
                    Gson gson = new GsonBuilder().create();
                    BigCategoryListData listData = gson.fromJson(responseObj, type);
                    // A parse failure breaks out of the switch but still reaches onRefreshComplete
                    // below.
                    if (listData == null || listData.getData() == null) {
                        Log.e("BigCategoryActivity", "parse category json data failed.");
                        break;
                    }

                    List<BigCategoryInfo> list = listData.getData().getBigCategoryInfoList();
                    // Clearing before adding makes a refresh replace the old items instead of
                    // appending to them. Only replies received while refreshing are cached.
                    if (activity.isRefreshing) {
                        activity.categoryAdapter.clearItems();
                        CacheFileManager.getInstance().saveCache(activity.cacheKey,
                                responseObj.toString());
                    }
                    // With pageSize 20, a page of 12 items sets hasMore to false and stops
                    // auto-loading, while exactly 20 items leaves loading on.
                    if (list.size() < activity.pageSize) {
                        activity.hasMore = false;
                        activity.pullToRefreshGrid.setAutoLoadMoreDataFlag(activity.hasMore);
                    }
                    activity.categoryAdapter.addItems(list);
                    activity.categoryAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }

        if(cmdId==127) {
            activity.pullToRefreshGrid.onRefreshComplete();
        }
    }
}
