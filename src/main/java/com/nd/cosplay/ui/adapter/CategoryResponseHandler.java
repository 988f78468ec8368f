/*
 * Handles web API responses for the category list adapter. For API id 132 with status 0, it parses
 * the JSON content into CategoryTopicsAttentionData using the adapter's Gson. When that data asks
 * for a purchase, it opens TopicBuyActivity for the category passed in as the request's extra
 * object. Parse failures show a toast or are logged, and any non-zero status is handed to
 * SocialUiUtils.
 */
package com.nd.cosplay.ui.adapter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.common.SocialUiUtils;
import com.nd.cosplay.ui.social.webapi.jsondata.CategoryTopicsAttentionData;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategory;
import com.nd.cosplay.ui.topic.TopicBuyActivity;

import java.lang.reflect.Type;

class CategoryResponseHandler implements JsonResponseCallback {
    final TopicCategoryListAdapter adapter;

    CategoryResponseHandler(TopicCategoryListAdapter topicCategoryListAdapter) {
	this.adapter = topicCategoryListAdapter;
    }

    @Override
    public void onResponse(short apiId, int status, JsonObject content, Object extra) {
	switch (apiId) {
	case 132:
	    if (status == 0) {
		try {
		    Type dataType = new CategoryTopicsTypeToken(this).getType();
		    // A null result or null data falls through to the parse-error toast below, while
		    // exceptions from parsing or from the cast of extra are caught and logged.
		    CategoryTopicsAttentionData resultData = (CategoryTopicsAttentionData) this.adapter.gson.fromJson(content, dataType);
		    if (resultData != null && resultData.getData() != null) {
			TopicCategory data = (TopicCategory) extra;
			// No purchase needed: nothing further to do
			if (resultData.getData().getIsNeedBuy() == 0) {
			    return;
			}
			TopicBuyActivity.launch(this.adapter.context, 2, data.getId());
			return;
		    }
		    ToastUtils.showToast(this.adapter.context, "解析错误");
		    return;
		} catch (Exception e) {
		    Log.e("TopicCategoryListAdapter", "ActionId: " + apiId + ", Exception:" + e.getMessage());
		    e.printStackTrace();
		    return;
		}
	    }
	    // Reached only when status is not 0; the shared helper reports the failure using the
	    // response content.
	    SocialUiUtils.handleResponse(this.adapter.context, status, content);
	default:
	}
    }
}
