/*
 * Handles the recommended app reply. A null body is only logged, and a non-zero status code goes
 * to SocialUiUtils.handleResponse. Status 0 is parsed by the activity, which is then told of
 * success through onDataLoaded or of failure through onDataLoadFailed.
 */
package com.nd.cosplay.ui.social.activity;

import android.util.Log;

import com.google.gson.JsonObject;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.common.SocialUiUtils;

class RecommendAppResponseHandler implements JsonResponseCallback  {
	final RecommendAppActivity activity;
	
	RecommendAppResponseHandler(RecommendAppActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(short actionId, int statusCode,
			JsonObject response, Object extra) {
		boolean isSucceed = false;
		if (response == null) {
			Log.e(RecommendAppActivity.TAG, "Response JsonObject is null.actionId:" + actionId
					+ " statusCode:" + statusCode);
		} else {
			Log.d(RecommendAppActivity.TAG, "actionId:" + actionId
					+ " statusCode:" + statusCode + " response:" + response.toString());
			// A non-zero status never reaches parseApp or either load callback.
			if (statusCode != 0)
			{
				SocialUiUtils.handleResponse(activity, statusCode, response);
			} else
			{
				try {
					isSucceed = activity.parseApp(response);
					if (isSucceed)
					{
						activity.onDataLoaded(extra);
					}
					else {
						activity.onDataLoadFailed(statusCode, "解析错误", extra);
					}
				} catch (Exception e) {
					Log.e(RecommendAppActivity.TAG, "getAlbumList,Exception:"+e.getMessage());
					e.printStackTrace();
					activity.onDataLoadFailed(statusCode, "解析错误", extra);
				}
			}
		}
	}
}
