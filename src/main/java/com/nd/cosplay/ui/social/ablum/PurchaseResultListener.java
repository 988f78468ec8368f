/*
 * Waits for event 13 after a purchase is started. If the event names this album's topic, it clears
 * the buy flag and opens the cosplay screen.
 */
package com.nd.cosplay.ui.social.ablum;

import com.nd.cosplay.app.EventCenter;
import com.nd.cosplay.app.EventListener;
import com.nd.cosplay.ui.social.common.ActivityUtil;

class PurchaseResultListener implements EventListener {
	final ConcreteAlbumFragment fragment;

	PurchaseResultListener(ConcreteAlbumFragment concreteAlbumFragment) {
		this.fragment = concreteAlbumFragment;
	}

	@Override
	public void onEvent(int id, Object object) {
		if (id == 13) {
			// Unregistered before the topic check, so an event for a different topic also ends
			// listening.
			EventCenter.unregisterListener(13, fragment.deleteListener);
			long topic = (Long) object;
			if (fragment.getAlbumInfo().getTopicId() == topic) {
				fragment.getAlbumInfo().setIsNeedBuy(0);
				ActivityUtil.startCosplayFragment(fragment.context, fragment.getAlbumInfo().getCategoryId(), fragment.getAlbumInfo().getTopicId(), null);
			}
		}
	}
}
