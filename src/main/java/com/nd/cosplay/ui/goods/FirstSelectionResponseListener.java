/*
 * On a successful request, stores goodsId as the current DIY element's edit description. It then
 * regenerates images with the element's edit name, the picture path and that description. The
 * response body is ignored.
 */
package com.nd.cosplay.ui.goods;

import com.android.volley.Response;

class FirstSelectionResponseListener implements Response.Listener<String> {
	final GoodsTypeSelectActivity activity;
	final String goodsId;

	FirstSelectionResponseListener(GoodsTypeSelectActivity activity, String goodsId) {
		this.activity = activity;
		this.goodsId = goodsId;
	}

	@Override
	public void onResponse(String response) {
		// currentIndex is read when the response arrives, not when the request was made.
		activity.diyItemList.get((activity.currentIndex)).setEditDesc(goodsId);
		activity.generateDiyImages(activity.diyItemList.get(activity.currentIndex).getEditName(),
				activity.picturePath,
				activity.diyItemList.get(activity.currentIndex).getEditDesc());
	}
}
