/*
 * On a successful request, stores goodsId as the current DIY element's edit name. It then
 * regenerates images with that name, the picture path and the element's edit description. The
 * response body is ignored.
 */
package com.nd.cosplay.ui.goods;

import com.android.volley.Response;

class SecondSelectionResponseListener implements Response.Listener<String> {
	final GoodsTypeSelectActivity activity;
	final String goodsId;

	SecondSelectionResponseListener(GoodsTypeSelectActivity activity, String goodsId) {
		this.activity = activity;
		this.goodsId = goodsId;
	}

	@Override
	public void onResponse(String response) {
		// currentIndex is read when the response arrives, not when the request was made.
		activity.diyItemList.get(activity.currentIndex).setEditName(goodsId);
		activity.generateDiyImages(activity.diyItemList.get(activity.currentIndex).getEditName(),
				activity.picturePath,
				activity.diyItemList.get(activity.currentIndex).getEditDesc());
	}
}
