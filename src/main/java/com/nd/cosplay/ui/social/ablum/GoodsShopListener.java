/*
 * Opens the shopping screen for the current album picture, passing its category, size type and
 * picture path with no goods source.
 */
package com.nd.cosplay.ui.social.ablum;

import com.nd.cosplay.ui.goods.GoodsMyShopingActivity;
import com.nd.cosplay.ui.goods.GoodsTypeSource;
import com.nd.cosplay.ui.social.customview.OnGotoMallClickListener;

class GoodsShopListener implements OnGotoMallClickListener {
	final ConcreteAlbumFragment fragment;

	GoodsShopListener(ConcreteAlbumFragment concreteAlbumFragment) {
		this.fragment = concreteAlbumFragment;
	}

	@Override
	public void onClick(int pid) {
		// Reads album info without a null check, so the info must already be loaded.
		GoodsMyShopingActivity.start(fragment.getContext(), fragment.getAlbumInfo().getCategoryId(), fragment.getAlbumInfo().getSizeType(), fragment.getAlbumInfo().getPicPath(), GoodsTypeSource.NONE);
	}
}
