/*
 * Handles a tap on the related-item control of an album page: it logs the tap, then opens the
 * cosplay screen directly or sends the user to the purchase page first.
 */
package com.nd.cosplay.ui.social.ablum;

import com.nd.cosplay.app.EventCenter;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.social.customview.OnRelatedClickListener;
import com.nd.cosplay.ui.topic.TopicBuyActivity;

class BuyClickListener implements OnRelatedClickListener {
	final ConcreteAlbumFragment fragment;

	BuyClickListener(ConcreteAlbumFragment concreteAlbumFragment) {
		this.fragment = concreteAlbumFragment;
	}

	@Override
	public void onRelatedClick(int i) {
		// Without album info there is nothing to open, so the tap is ignored.
		if (fragment.getAlbumInfo() == null) {
			return;
		}
		EventLogger.logRelatedEvent(fragment.getContext(), "", "", fragment.getAlbumInfo().getAlbumPicAutoId());

		//无需购买时直接打开，否则跳转至购买页
		if (fragment.getAlbumInfo().getIsNeedBuy() == 0) {
			ActivityUtil.startCosplayFragment(fragment.getContext(), fragment.getAlbumInfo().getCategoryId(), fragment.getAlbumInfo().getTopicId(), null);
		} else {
			// Registered before launching so the later event 13 is caught; PurchaseResultListener
			// unregisters the same deleteListener when that event arrives.
			EventCenter.registerListener(13, fragment.deleteListener);
			TopicBuyActivity.launch(fragment.getContext(), 2, fragment.getAlbumInfo().getTopicId(), fragment.getAlbumInfo().getCategoryId());
		}
	}
}
