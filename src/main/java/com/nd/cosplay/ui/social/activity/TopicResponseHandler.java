/*
 * Routes topic-related replies for AlbumTopicRelatedActivity by action id. A null body is logged
 * and dropped, and a non-zero status code goes to SocialUiUtils.handleResponse. A successful reply
 * either stores fresh topic info or flips the follow flag after a follow or buy action. Replies
 * with other ids are ignored.
 */
package com.nd.cosplay.ui.social.activity;

import android.util.Log;

import com.google.gson.JsonObject;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.common.SocialUiUtils;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicBuyResponseJsonData;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicJsonData;
import com.nd.cosplay.ui.topic.AttentionManager;

import java.lang.reflect.Type;

class TopicResponseHandler implements JsonResponseCallback {
	final AlbumTopicRelatedActivity activity;
	
	TopicResponseHandler(AlbumTopicRelatedActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(short actionId, int statusCode, JsonObject response,
			Object extra) {
		if (response == null) {
			Log.d(AlbumTopicRelatedActivity.TAG, "actionId : " + actionId
					+ " statusCode:" + statusCode
					+ " JsonObject is null.");
			return;
		}
		
		Log.d(AlbumTopicRelatedActivity.TAG, "actionId : " + actionId
				+ " statusCode:" + statusCode
				+ response.toString());
		
		if (statusCode != 0)
		{
			SocialUiUtils.handleResponse(activity.getContext(), statusCode, response);
			return;
		}

		if (actionId == 141)
		{
			Type jstype = new TopicJsonTypeToken(this).getType();
			TopicJsonData data = AlbumTopicRelatedActivity.gson.fromJson(response, jstype);
			if (data!=null && data.getData()!=null) {
				activity.setTopicInfo(data.getData());
				// A non-null extra marks a fetch started from a follow click, so the follow is
				// carried out now instead of only redrawing.
				if (extra != null)
				{
					activity.handleFollowClick(false);
				}
				else {
					activity.refreshUi();
				}
			}
		}
		else if (actionId == AttentionManager.getInstance().getActionId())
		{
			boolean isFollow = AttentionManager.getInstance().parseAttentionResponse(response);
			if (isFollow)
			{
				// Maps 0 to 1 and any non-zero value to 0; for example, 1 becomes 0 after an
				// unfollow.
				activity.topicInfo.setIsFollow(activity.topicInfo.getIsFollow() == 0 ? 1 : 0);
				activity.refreshUi();
			}
		}
		else if (actionId == 80) {
			Type jstype = new TopicBuyTypeToken(this).getType();
			TopicBuyResponseJsonData data = AlbumTopicRelatedActivity.gson.fromJson(response, jstype);
			if (data!=null && data.getData()!=null) {
				// Flips the follow flag the same way as the attention case, and it needs topicInfo
				// to be set already.
				activity.topicInfo.setIsFollow(activity.topicInfo.getIsFollow() == 0?1:0);
				activity.refreshUi();
			}
		}
	}
}
