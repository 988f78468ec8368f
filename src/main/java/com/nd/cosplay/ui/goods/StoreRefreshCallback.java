/*
 * Action callback that makes the store fragment request the user's basic info again when fired.
 */
package com.nd.cosplay.ui.goods;

import com.nd.cosplay.ui.usercenter.ActionCallback;

class StoreRefreshCallback implements ActionCallback {
	final GoodsMyStoreFragment fragment;

	StoreRefreshCallback(GoodsMyStoreFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onEvent() {
		fragment.requestUserBasicInfo();
	}
}
