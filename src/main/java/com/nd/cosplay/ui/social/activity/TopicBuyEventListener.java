package com.nd.cosplay.ui.social.activity;

import com.nd.cosplay.app.EventCenter;
import com.nd.cosplay.app.EventListener;

/**
 * Handles the buy event. It unregisters the activity's buy callback; if the event's topic id
 * matches the shown album's topic, it marks the album and topic info as bought and followed and
 * refreshes the UI.
 */
class TopicBuyEventListener implements EventListener {
	final AlbumTopicRelatedActivity activity;
	
	TopicBuyEventListener(AlbumTopicRelatedActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onEvent(int eventId, Object data) {
		 // 13: topic bought successfully
		 if (eventId == 13) {
			 // This runs before the id check, so a buy event for a different topic also stops
			 // further listening.
			 EventCenter.unregisterListener(13, activity.buyCallback);
			 long topicId = (Long)data;
			 if (activity.getAlbumPicInfo().getTopicId() == topicId) {
				 activity.getAlbumPicInfo().setIsNeedBuy(0);
				 activity.getAlbumPicInfo().setIsFollow(1);
				 
				 activity.topicInfo.setIsBuy(1);
				 activity.topicInfo.setIsFollow(1);
				 activity.refreshUi();
			 }
		}
	}
}
